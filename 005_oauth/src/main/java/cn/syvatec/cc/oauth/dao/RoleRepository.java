/*
 * Publishes roles at the "role" REST path and adds lookups by name, by alias and by id.
 */
package cn.syvatec.cc.oauth.dao;

import cn.syvatec.cc.common.entity.sec.Role;

import java.util.Optional;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "role", path = "role")
public interface RoleRepository<R extends Role> extends PagingAndSortingRepository<R, String> {

    R findByName(@Param("name") String name);

    R findByAlias(@Param("alias") String alias);

    /**
     * Unlike the name and alias finders, this lookup wraps its result in Optional instead of
     * returning the role or null.
     */
    Optional<R> findById(@Param("id") String id);
}
