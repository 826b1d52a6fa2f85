/*
 * Starts an embedded Elasticsearch node from Spring Boot's Elasticsearch properties, exposes its
 * client as a bean, and closes that node when the Spring context is destroyed. The bean method
 * stores the node so destroy can release it later.
 */
package cn.syvatec.cc.search.config;

import org.elasticsearch.client.Client;
import org.elasticsearch.common.lease.Releasable;
import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.node.Node;
import org.elasticsearch.node.NodeBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.boot.autoconfigure.data.elasticsearch.ElasticsearchProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(ElasticsearchProperties.class)
public class ElasticsearchConfig implements DisposableBean {
    private static final Logger logger = LoggerFactory.getLogger(ElasticsearchConfig.class);

    private final ElasticsearchProperties properties;

    /**
     * Stays null until createNodeClient runs, so destroy closes nothing if the bean was never
     * created.
     */
    private Releasable releasable;

    public ElasticsearchConfig(ElasticsearchProperties properties) {
       this.properties = properties;
    }

    @Bean
    public Client createNodeClient() throws Exception {
        Settings.Builder settings = Settings.settingsBuilder();
        // Arbitrary extra properties go in first, then the cluster name is set on the builder.
        settings.put(properties.getProperties());
        // node() builds and starts the node.
        Node node = new NodeBuilder().settings(settings).clusterName(properties.getClusterName()).node();
        releasable = node;
        return node.client();
    }

    @Override
    public void destroy() throws Exception {
        try {
            if (releasable != null) {
                releasable.close();
            }
        } catch (Exception e) {
            // Only the message is logged; the failure is swallowed so shutdown continues.
            logger.error("elasticsearch client close error {}", e.getLocalizedMessage());
        }
    }
}
