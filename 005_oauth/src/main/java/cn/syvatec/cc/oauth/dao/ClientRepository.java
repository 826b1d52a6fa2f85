/*
 * Publishes client details as a paged, sortable REST resource at "client", with String ids and a
 * lookup by client id.
 */
package cn.syvatec.cc.oauth.dao;

import cn.syvatec.cc.common.entity.sec.client.ClientDetail;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "client", path = "client")
public interface ClientRepository<C extends ClientDetail> extends PagingAndSortingRepository<C, String> {

    C findByClientId(@Param("clientId") String clientId);

    /**
     * Deleting by id clears the whole "clients" cache. Entries there are keyed by clientId, not by
     * this id, so the one entry to drop cannot be found from the id.
     */
    @CacheEvict(cacheNames = "clients", allEntries = true)
    @Override
    void delete(String id);
}
