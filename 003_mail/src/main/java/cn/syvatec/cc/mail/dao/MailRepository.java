/*
 * Elasticsearch repository for Message documents keyed by String ids, with inherited CRUD and
 * paging plus one paged lookup by recipient id.
 */
package cn.syvatec.cc.mail.dao;

import cn.syvatec.cc.common.entity.mail.Message;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;
import org.springframework.data.repository.query.Param;

public interface MailRepository extends ElasticsearchRepository<Message, String> {

    /**
     * Spring Data derives the search from the method name, matching documents whose recId property
     * equals the argument.
     */
    public Page<Message> findByRecId(@Param("recId") String recId, Pageable pageable);
}
