/*
 * Publishes operations as a paged, sortable REST resource at "operation", using only the inherited
 * CRUD methods.
 */
package cn.syvatec.cc.oauth.dao;

import cn.syvatec.cc.common.entity.sec.Operation;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.rest.core.annotation.RepositoryRestResource;

@RepositoryRestResource(collectionResourceRel = "operation", path = "operation")
public interface OperationRepository<O extends Operation> extends PagingAndSortingRepository<O, String> {

}
