/*
 * Implements MailService by passing each call to MailRepository. Reads return the repository's
 * pages unchanged, while save indexes a batch, refreshes the index and wraps the saved list in a
 * page.
 */
package cn.syvatec.cc.mail.service.impl;

import cn.syvatec.cc.common.entity.mail.Message;
import cn.syvatec.cc.common.service.MailService;
import cn.syvatec.cc.mail.dao.MailRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class MailServiceImpl implements MailService {

    @Autowired
    MailRepository mailRepository;


    @Override
    public Page<Message> findAllMessage(Pageable pageable) {
        return mailRepository.findAll(pageable);
    }

    @Override
    public Page<Message> findMessageByRecID(String recId, Pageable pageable) {
        return mailRepository.findByRecId(recId, pageable);
    }


    @Override
    public Page<Message> save(List<Message> messages, Pageable page) {
        // The cast relies on the repository returning a List for a batch save.
        List<Message> list = (List<Message>) mailRepository.save(messages);
        // Refreshing makes the just-indexed documents visible to searches, so a read right after
        // saving finds them.
        mailRepository.refresh();
        // The total is the saved list's size, so three saved messages report three total, whatever
        // page size was requested.
        return new PageImpl<Message>(list, page, list.size());
    }


}
