/*
 * Exports Storage records, keyed by String ids, as a paged and sortable Spring Data REST resource
 * at storage. Its derived queries fetch records by a collection of ids or by a name substring, and
 * each @Param name is the request parameter of its search endpoint.
 */
package cn.syvatec.cc.storage.dao;

import cn.syvatec.cc.common.entity.storage.Storage;

import java.util.Collection;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

/**
 * 文件存储仓库
 *
 */
@RepositoryRestResource(collectionResourceRel = "storage", path = "storage")
public interface StorageRepo<S extends Storage> extends PagingAndSortingRepository<S, String> {

    Set<S> findByIdIn(@Param("ids") Collection<String> ids);
    Page<S> findByNameContaining(@Param("name") String name, Pageable pageable);
}
