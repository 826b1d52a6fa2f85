package cn.syvatec.cc.common.entity.storage;

import cn.syvatec.cc.common.entity.ID;

import javax.persistence.Entity;

/**
 * A stored file: its original name, content type, path on disk and size.
 */
@Entity
public class Storage extends ID {

    private String name;

    private String fileType;

    private String path;

    private long fileSize;

    public String getName() {
        return name;
    }

    public Storage setName(String name) {
        this.name = name;
        return this;
    }

    public String getFileType() {
        return fileType;
    }

    public Storage setFileType(String fileType) {
        this.fileType = fileType;
        return this;
    }

    public String getPath() {
        return path;
    }

    public Storage setPath(String path) {
        this.path = path;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Storage setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }
}
