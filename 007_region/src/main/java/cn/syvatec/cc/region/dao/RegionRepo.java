/*
 * Publishes Region entities, keyed by a String id, as a paged and sortable REST collection under
 * the path region, with finder queries that Spring Data derives from the method names.
 */
package cn.syvatec.cc.region.dao;

import cn.syvatec.cc.common.entity.geo.Region;

import java.util.List;
import java.util.Optional;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "region", path = "region")
public interface RegionRepo extends PagingAndSortingRepository<Region, String> {


    @Override
    Region findOne(String id);

    /**
     * Returns regions whose parent is null.
     */
    List<Region> findByParentIsNull();

    /**
     * 按名称查找
     */
    Optional<List<Region>> findByName(@Param("name") String name);

    /**
     * 按权重查找
     */
    Optional<List<Region>> findByWeight(@Param("weight") int weight);

    /**
     * Matches names containing the given text anywhere, unlike the exact match of findByName.
     */
    Optional<List<Region>> findByNameContaining(@Param("name") String name);

}
