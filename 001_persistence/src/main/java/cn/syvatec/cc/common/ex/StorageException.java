package cn.syvatec.cc.common.ex;

public class StorageException extends RuntimeException {

    public StorageException(String message) {
        super(message);
    }
}
