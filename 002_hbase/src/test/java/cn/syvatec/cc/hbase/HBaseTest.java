package cn.syvatec.cc.hbase;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import java.io.File;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.LocalHBaseCluster;
import org.apache.hadoop.hbase.zookeeper.MiniZooKeeperCluster;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.util.FileSystemUtils;
import org.springframework.web.util.NestedServletException;

/**
 * Runs on a real standalone HBase (stubs/hbase/conf) started in this JVM on fresh data; each test goes on
 * from the table and rows of the one before.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HBaseTest {

    @Autowired
    MockMvc mvc;

    @BeforeClass
    public static void startHBase() throws Exception {
        Configuration conf = HBaseConfiguration.create();
        FileSystemUtils.deleteRecursively(new File(conf.get("hbase.tmp.dir")));
        MiniZooKeeperCluster zooKeeper = new MiniZooKeeperCluster(conf);
        zooKeeper.setDefaultClientPort(2181);
        zooKeeper.startup(new File(conf.get("hbase.zookeeper.property.dataDir")));
        LocalHBaseCluster cluster = new LocalHBaseCluster(conf, 1, 1);
        cluster.startup();
        for (int i = 0; i < 600 && (cluster.getActiveMaster() == null || !cluster.getActiveMaster().isInitialized()); i++) {
            Thread.sleep(200);
        }
    }

    private void expect(String uri, String body) throws Exception {
        mvc.perform(get("/hbase" + uri)).andExpect(content().string(body));
    }

    @Test
    public void a_createTable() throws Exception {
        expect("/table/create?tableName=t&family=a&family=b", "success");
        expect("/table/create?tableName=t&family=a", "default");
    }

    @Test(expected = NestedServletException.class)
    public void a_createTableWithoutFamily() throws Exception {
        mvc.perform(get("/hbase/table/create?tableName=t2"));
    }

    @Test
    public void b_put() throws Exception {
        for (String row : new String[]{"r1", "r2", "r3"}) {
            expect("/data/put?tableName=t&rowKey=" + row + "&family=a&qualifier=q&value=v" + row, "success");
        }
    }

    @Test
    public void c_get() throws Exception {
        expect("/data/get?tableName=t&rowKey=r2&family=a&qualifier=q", "vr2");
    }

    @Test
    public void d_scan() throws Exception {
        expect("/data/scan?tableName=t&rowKeyBegin=r1&rowKeyEnd=r3&family=a&qualifier=q", "vr1 vr2 ");
    }

    @Test
    public void e_delete() throws Exception {
        expect("/data/delete?tableName=t&rowKey=r2", "success");
        expect("/data/get?tableName=t&rowKey=r2&family=a&qualifier=q", "");
    }
}
