/*
 * Publishes departments at the "department" REST path with String ids, plus name and hierarchy
 * finders.
 */
package cn.syvatec.cc.oauth.dao;

import cn.syvatec.cc.common.entity.sec.Department;

import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "department", path = "department")
public interface DepartmentRepository<D extends Department> extends PagingAndSortingRepository<D, String> {

    D findById(@Param("id") String id);

    /**
     * Returns departments whose name contains the given text as a substring.
     */
    Optional<List<Department>> findByNameContaining(@Param("name") String name);

    /**
     * Returns departments with no parent, which are the roots of the department tree.
     */
    List<Department> findByParentIsNull();

}
