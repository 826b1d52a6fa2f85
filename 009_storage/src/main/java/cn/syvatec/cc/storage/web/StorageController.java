/*
 * Serves the upload page, accepts multipart uploads and streams stored files back by id. Uploads
 * go straight to StorageService and return the saved Storage entities as JSON. Downloads load the
 * entity and check that its recorded path lies under the configured storage directory. They then
 * answer with the file plus name, length and type headers taken from the entity. Missing records
 * and paths outside the directory both give 404.
 */
package cn.syvatec.cc.storage.web;

import cn.syvatec.cc.common.entity.storage.Storage;
import cn.syvatec.cc.common.ex.StorageFileNotFoundException;
import cn.syvatec.cc.common.service.StorageService;
import cn.syvatec.cc.storage.config.StorageProperties;

import java.net.URLEncoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件存储Controller
 */

@Controller
public class StorageController {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    @Autowired
    StorageService storageService;
    @Autowired
    StorageProperties storageProperties;

    /**
     * Returns the view name upload for the upload form page.
     */
    @GetMapping("/storage/upload")
    public String uploadForm() {

        return "upload";
    }

    /**
     * Cross-origin callers are allowed. Each part named file becomes one array element, stored in
     * request order.
     */
    @CrossOrigin
    @PostMapping("/storage/upload")
    @ResponseBody
    public Storage[] upload(@RequestParam("file") MultipartFile[] files){
        return storageService.store(files);
    }

    @GetMapping("/storage/download/{id}")
    public ResponseEntity download(@PathVariable String id) {
        // The service throws StorageFileNotFoundException for an unknown id, and
        // handleStorageFileNotFound turns that into 404, so only found records reach this block.
        Optional optional = storageService.load(id);
        if(optional.isPresent()) {
            Storage s = (Storage) optional.get();
            try {
                // Both paths are made absolute and normalized so that a relative property and an
                // absolute stored path can be compared. A path recorded outside this directory,
                // for example one saved under a different property value, is answered with 404.
                Path base = Paths.get(storageProperties.getLocaltion()).toAbsolutePath().normalize();
                Path file = Paths.get(s.getPath()).toAbsolutePath().normalize();
                if (!file.startsWith(base)) {
                    logger.info("storage file [{}] is outside storage location", s.getId());
                    return ResponseEntity.notFound().build();
                }
                Resource resource = new UrlResource(file.toUri());
                // A record whose file is gone or unreadable gets 204 with no body rather than 404.
                if(resource.exists() && resource.isReadable()) {
                    return ResponseEntity.ok()
                            .header("Content-Disposition", "filename=\"" + URLEncoder.encode(s.getName(),"UTF-8") +"\"")
                            .contentLength(s.getFileSize())
                            .contentType(MediaType.parseMediaType(s.getFileType()))
                            .body(resource);
                }else{
                    logger.info("can't find storage file [{}]", resource.getFilename());
                    return ResponseEntity.noContent().build();
                }
            } catch (Exception e) {
                // Any failure, such as a stored content type that MediaType cannot parse, is
                // logged and answered with 500.
                logger.error(e.getLocalizedMessage());
                return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).build();
            }

        }

        return ResponseEntity.notFound().build();
    }

    /**
     * Maps the not-found exception from load to an empty 404 response for requests handled by this
     * controller.
     */
    @ExceptionHandler(StorageFileNotFoundException.class)
    public ResponseEntity handleStorageFileNotFound(StorageFileNotFoundException exc) {
        return ResponseEntity.notFound().build();
    }
}
