package cn.syvatec.cc.common.ex;

public class StorageFileNotFoundException extends StorageException {

    public StorageFileNotFoundException(String id) {
        super("can't find storage " + id);
    }
}
