/*
 * Lazily builds one shared HBase client Configuration whose ZooKeeper quorum comes from
 * zk.properties on the classpath. Every service call therefore reaches the same cluster.
 */
package cn.syvatec.cc.hbase.dao;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;

public class HBaseDao {

    private static Configuration conf = null;

    private static void init() {

        conf = HBaseConfiguration.create();

        Properties prop = new Properties();
        InputStream in = HBaseDao.class.getResourceAsStream("/zk.properties");
        try {
            prop.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String zk = prop.getProperty("hbase.zookeeper.quorum");

        // Overrides whatever quorum hbase-site.xml supplied, so the properties file decides which
        // cluster is used.
        conf.set("hbase.zookeeper.quorum", zk);
    }

    /**
     * 获取配置
     *
     * @return conf
     */
    public static synchronized Configuration getConf() {

        // Synchronized, so concurrent first calls run init only once and every caller shares the
        // same object.
        if (conf == null) {
            init();
        }
        return conf;
    }
}
