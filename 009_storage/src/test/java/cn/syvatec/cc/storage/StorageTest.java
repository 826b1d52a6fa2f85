/*
 * Drives the storage service's upload form, upload, metadata, download and search endpoints
 * through MockMvc against a full application context. The upload helper sends two files in one
 * multipart request and returns their generated ids in request order. Later requests look up those
 * ids. Because the context is shared, files uploaded by earlier tests stay visible to later ones.
 */
package cn.syvatec.cc.storage;

import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItems;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.syvatec.cc.common.ex.StorageException;

import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.util.NestedServletException;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = "storage.localtion=target/upload")
@AutoConfigureMockMvc
public class StorageTest {

    @Autowired
    MockMvc mvc;

    private List<String> upload(String first, String second) throws Exception {
        // Both parts share the name "file", and each file's content is the bytes of its own name,
        // so a download can be checked against the name.
        String body = mvc.perform(fileUpload("/storage/upload")
                .file(new MockMultipartFile("file", first, "text/plain", first.getBytes()))
                .file(new MockMultipartFile("file", second, "text/plain", second.getBytes())))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        // The response is a JSON array with one entry per stored file, and this collects each
        // entry's id in array order.
        return JsonPath.read(body, "$[*].id");
    }

    @Test
    public void uploadForm() throws Exception {
        // The GET form must offer a file input named "file", the same part name the upload
        // requests use.
        mvc.perform(get("/storage/upload")).andExpect(content().string(containsString("name=\"file\"")));
    }

    @Test
    public void uploadStoresFilesAndRefusesAnEmptyOne() throws Exception {
        List<String> ids = upload("one.txt", "two.txt");
        // The second id resolving to two.txt shows the returned ids keep the order of the uploaded
        // parts.
        mvc.perform(get("/storage/" + ids.get(1))).andExpect(jsonPath("$.name").value("two.txt"));
        try {
            // A zero-byte file makes the service throw StorageException. MockMvc rethrows it
            // wrapped in NestedServletException instead of giving an error status, hence the try
            // with fail.
            mvc.perform(fileUpload("/storage/upload").file(new MockMultipartFile("file", "empty.txt", "text/plain", new byte[0])));
            fail();
        } catch (NestedServletException e) {
            assertTrue(e.getCause() instanceof StorageException);
        }
    }

    @Test
    public void download() throws Exception {
        String id = upload("three.txt", "four.txt").get(0);
        // The body is the stored content "three.txt", which is 9 bytes, matching Content-Length 9.
        mvc.perform(get("/storage/download/" + id)).andExpect(content().string("three.txt"))
                .andExpect(header().string("Content-Disposition", "filename=\"three.txt\""))
                .andExpect(header().longValue("Content-Length", 9)).andExpect(content().contentType("text/plain"));
        mvc.perform(get("/storage/download/unknown")).andExpect(status().isNotFound());
    }

    @Test
    public void searches() throws Exception {
        List<String> ids = upload("five.txt", "six.txt");
        // The listing also holds files from other tests, so hasItems is used rather than an exact
        // match.
        mvc.perform(get("/storage")).andExpect(jsonPath("$._embedded.storage[*].id", hasItems(ids.get(0), ids.get(1))));
        // Repeating the ids parameter binds both values into the collection the search takes.
        mvc.perform(get("/storage/search/findByIdIn?ids=" + ids.get(0) + "&ids=" + ids.get(1)))
                .andExpect(jsonPath("$._embedded.storage[*].name", containsInAnyOrder("five.txt", "six.txt")));
        // "ive" occurs in five.txt but not in six.txt or any name uploaded by the other tests.
        mvc.perform(get("/storage/search/findByNameContaining?name=ive"))
                .andExpect(jsonPath("$._embedded.storage[*].name", containsInAnyOrder("five.txt")));
    }
}
