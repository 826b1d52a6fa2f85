package cn.syvatec.cc.mail;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Runs on the real embedded node, on a data path of its own; the later tests read what the first saves.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(properties = "spring.data.elasticsearch.properties.path.data=target/es/${random.uuid}")
@AutoConfigureMockMvc
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MailTest {

    @Autowired
    MockMvc mvc;

    @Test
    public void a_save() throws Exception {
        mvc.perform(post("/mail/save").contentType(MediaType.APPLICATION_JSON).content("[{\"recId\":\"alice\",\"content\":\"one\"},"
                + "{\"recId\":\"bob\",\"content\":\"two\"},{\"recId\":\"alice\",\"content\":\"three\"}]"))
                .andExpect(jsonPath("$._embedded.messageList[*].content", contains("one", "two", "three")))
                .andExpect(jsonPath("$.page.totalElements").value(3));
    }

    @Test
    public void b_messages() throws Exception {
        mvc.perform(get("/mail/messages?page=1&size=2"))
                .andExpect(jsonPath("$._embedded.messageList.length()").value(1))
                .andExpect(jsonPath("$.page.totalElements").value(3)).andExpect(jsonPath("$.page.totalPages").value(2))
                .andExpect(jsonPath("$.page.number").value(1)).andExpect(jsonPath("$._links.prev.href").exists());
    }

    @Test
    public void c_messagesOfOneRecipient() throws Exception {
        mvc.perform(get("/mail/message?recId=alice"))
                .andExpect(jsonPath("$._embedded.messageList[*].recId", everyItem(is("alice"))))
                .andExpect(jsonPath("$.page.totalElements").value(2));
        mvc.perform(get("/mail/message?recId=carol")).andExpect(jsonPath("$.page.totalElements").value(0));
    }
}
