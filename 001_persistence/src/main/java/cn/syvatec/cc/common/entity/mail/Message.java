package cn.syvatec.cc.common.entity.mail;

import org.springframework.data.annotation.Id;
import org.springframework.data.elasticsearch.annotations.Document;

/**
 * A mail message for the recipient recId, kept in Elasticsearch.
 */
@Document(indexName = "mail", type = "message")
public class Message {

    @Id
    private String id;

    private String recId;

    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
