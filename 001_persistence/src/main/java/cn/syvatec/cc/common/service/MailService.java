package cn.syvatec.cc.common.service;

import cn.syvatec.cc.common.entity.mail.Message;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface MailService {

    Page<Message> findAllMessage(Pageable pageable);

    Page<Message> findMessageByRecID(String recId, Pageable pageable);

    Page<Message> save(List<Message> messages, Pageable page);
}
