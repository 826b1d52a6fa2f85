/*
 * Binds the storage.localtion setting to the directory where uploaded files are written. When it
 * is unset the value is upload, a relative path.
 */
package cn.syvatec.cc.storage.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("storage")
public class StorageProperties {
    /**
     * 文件存放的系统路径
     */
    private String localtion = "upload";

    public String getLocaltion() {
        return localtion;
    }

    public void setLocaltion(String localtion) {
        this.localtion = localtion;
    }
}
