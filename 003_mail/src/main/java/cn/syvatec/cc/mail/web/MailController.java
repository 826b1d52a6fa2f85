/*
 * Exposes the mail service over HTTP under /mail. Each handler gets a Pageable that Spring binds
 * from the request's paging parameters, calls MailService, and uses the injected assembler to turn
 * the returned Page into a HAL paged resource with 200 OK. Each endpoint allows cross-origin
 * requests.
 */
package cn.syvatec.cc.mail.web;

import cn.syvatec.cc.common.entity.mail.Message;
import cn.syvatec.cc.common.service.MailService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PagedResourcesAssembler;
import org.springframework.hateoas.PagedResources;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mail")
public class MailController {

    @Autowired
    MailService mailService;


    @CrossOrigin
    @RequestMapping(value = "/messages",produces = "application/hal+json;charset=UTF-8")
    public HttpEntity<PagedResources<Message>> findAllMessages(Pageable pageable , PagedResourcesAssembler assembler){
        return new ResponseEntity<>(assembler.toResource(mailService.findAllMessage(pageable)), HttpStatus.OK);
    }

    @CrossOrigin
    @RequestMapping(value = "/message",produces = "application/hal+json;charset=UTF-8")
    public HttpEntity<PagedResources<Message>> findByRecId(String recId, Pageable pageable, PagedResourcesAssembler assembler){
        return new ResponseEntity<>(assembler.toResource(mailService.findMessageByRecID(recId,pageable)), HttpStatus.OK);
    }


    /**
     * With no method given, /save answers any HTTP method. The JSON array body is saved as one
     * batch, and the Pageable only shapes the page metadata of the response.
     */
    @CrossOrigin
    @RequestMapping("/save")
    public HttpEntity<PagedResources<Message>> save(@RequestBody List<Message> messages, PagedResourcesAssembler assembler, Pageable pageable){
        Page<Message> page = mailService.save(messages, pageable);
        return new ResponseEntity<>(assembler.toResource(page), HttpStatus.OK);
    }


}
