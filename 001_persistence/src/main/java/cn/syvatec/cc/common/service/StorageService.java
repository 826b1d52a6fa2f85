package cn.syvatec.cc.common.service;

import cn.syvatec.cc.common.entity.storage.Storage;

import java.util.Optional;
import java.util.Set;

import org.springframework.web.multipart.MultipartFile;

public interface StorageService<S extends Storage> {

    S store(MultipartFile file);

    Storage[] store(MultipartFile[] files);

    Set<S> search(String name);

    Set<S> findByIds(String... ids);

    Optional<S> load(String id);

    boolean delete(String id);
}
