/*
 * Publishes users at the "user" REST path and restricts changes with method security. Every
 * inherited save and delete variant is redeclared only to add a hasRole('ADMIN') check. Among the
 * finders declared here, only findByRolesName carries that check, so the username and id lookups
 * have no ADMIN requirement.
 */
package cn.syvatec.cc.oauth.dao;

import cn.syvatec.cc.common.entity.sec.User;

import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;
import org.springframework.security.access.prepost.PreAuthorize;

@RepositoryRestResource(collectionResourceRel = "user", path = "user")
public interface UserRepository<U extends User> extends PagingAndSortingRepository<U, String> {

    /**
     * The request parameter is named "userName", while the derived query matches the entity's
     * username property.
     */
    Optional<U> findByUsername(@Param("userName") String userName);

    /**
     * Matches on both username and the enabled flag, so passing true skips disabled accounts.
     */
    Optional<U> findByUsernameAndEnabled(@Param("userName") String userName, @Param("enabled") Boolean enabled);

    U findById(@Param("id") String id);

    /**
     * Follows the roles association and matches on a role's name property, returning every user
     * who holds that role.
     */
    @PreAuthorize("hasRole('ADMIN')")
    Optional<List<U>> findByRolesName(@Param("role") String role);

    @Override
    @PreAuthorize("hasRole('ADMIN')")
    <S extends U> S save(S entity);

    @Override
    @PreAuthorize("hasRole('ADMIN')")
    void delete(String id);

    @Override
    @PreAuthorize("hasRole('ADMIN')")
    void delete(U entity);

    /**
     * This bulk delete also needs ADMIN, so the check cannot be bypassed by wiping the table.
     */
    @PreAuthorize("hasRole('ADMIN')")
    void deleteAll();

    @PreAuthorize("hasRole('ADMIN')")
    @Override
    <S extends U> Iterable<S> save(Iterable<S> entities);

    @PreAuthorize("hasRole('ADMIN')")
    @Override
    void delete(Iterable<? extends U> entities);
}
