/*
 * Writes uploaded multipart files into the configured directory and records each one as a Storage
 * entity through StorageRepo, then looks entities up by id. The directory path is fixed at
 * construction, created at startup by init, and shared by every save. The saved entity holds the
 * file's absolute path, name, content type and size, which the download side reads back to serve
 * the file. Failures surface as StorageException or StorageFileNotFoundException rather than as
 * checked exceptions.
 */
package cn.syvatec.cc.storage.service.impl;

import cn.syvatec.cc.common.entity.storage.Storage;
import cn.syvatec.cc.common.ex.StorageException;
import cn.syvatec.cc.common.ex.StorageFileNotFoundException;
import cn.syvatec.cc.common.service.StorageService;
import cn.syvatec.cc.storage.config.StorageProperties;
import cn.syvatec.cc.storage.dao.StorageRepo;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;

@Service
public class StorageServiceImpl<S extends Storage> implements StorageService<S> {

    /**
     * Relative unless the property is absolute. Every target file is resolved against it and must
     * stay under it once normalized.
     */
    private final Path location;
    @Autowired
    private StorageRepo storeRepo;

    public StorageServiceImpl(StorageProperties storageProperties) {
        this.location = Paths.get(storageProperties.getLocaltion());
    }

    @Override
    public S store(MultipartFile file) {
        // Null and zero-byte uploads fall through to the empty-file exception. An IOException
        // while writing is rethrown with the original file name.
        if (file != null && !file.isEmpty()) {
            try {
                Path path = saveFile(file);
                return (S) storeRepo.save(createStorage(file, path));
            } catch (IOException e) {
                throw new StorageException("failed to store file " + file.getOriginalFilename());
            }
        }
        throw new StorageException("failed to store empty file");
    }

    @Override
    public Storage[] store(MultipartFile[] files) {
        // Files are stored in order, and the result keeps the same indexes. An exception on one
        // file ends the call, and files saved before it stay on disk and in the repository.
        Storage[] storages = new Storage[files.length];
        for (int i = 0; i < files.length; i++) {
            storages[i] = store(files[i]);
        }
        return storages;
    }

    private Path saveFile(MultipartFile file) throws IOException {
        // A name already on disk gets a random suffix, so report.pdf becomes report.pdf_0.42… and
        // the earlier upload is not overwritten.
        Path loc = location.resolve(file.getOriginalFilename());
        if (Files.exists(loc)) {
            loc = location.resolve(file.getOriginalFilename() + "_" + Math.random());
        }
        // 文件名不得指向存储目录之外
        if (!loc.normalize().startsWith(location.normalize())) {
            throw new StorageException("failed to store file " + file.getOriginalFilename());
        }
        try (InputStream in = file.getInputStream()) {
            // Without a replace option, copy fails if the target already exists. That IOException
            // reaches store and is rethrown as a StorageException.
            Files.copy(in, loc);
        }
        return loc;
    }

    private Storage createStorage(MultipartFile file, Path path) {
        Assert.notNull(file);
        // The stored path is made absolute so the download side can compare it with the absolute
        // storage directory.
        return new Storage().setName(file.getOriginalFilename())
                .setFileType(file.getContentType())
                .setPath(path.toAbsolutePath().toString())
                .setFileSize(file.getSize());
    }


    @Override
    public Set<S> search(String name) {
        return null;
    }

    @Override
    public Set<S> findByIds(String... ids) {
        // Duplicate ids collapse in the set, so the query sees each id once.
        return storeRepo.findByIdIn(new HashSet<>(Arrays.asList(ids)));
    }

    @Override
    public Optional<S> load(String id) {
        // A missing id throws instead of returning an empty Optional, so callers get either a
        // present value or the not-found exception.
        S s = (S) storeRepo.findOne(id);
        if(s == null) {
            throw new StorageFileNotFoundException(id);
        }
        return Optional.of(s);
    }

    @Override
    public boolean delete(String id) {
        return false;
    }

    @PostConstruct
    private void init() {
        // Runs once after injection. An existing directory is left as is, and a failure to create
        // it aborts bean startup.
        if (!Files.exists(location)) {
            try {
                Files.createDirectories(location);
            } catch (IOException e) {
                throw new StorageException("can't init storage location " + location.toString());
            }
        }
    }
}
