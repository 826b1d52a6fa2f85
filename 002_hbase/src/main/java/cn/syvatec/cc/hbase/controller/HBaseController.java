/*
 * Exposes HTTP endpoints under /hbase that bind request parameters by name to method arguments.
 * Each handler passes its arguments unchanged to a new HBaseService and returns that service's
 * string as the response body. No state is kept between requests beyond the cluster configuration
 * cached by HBaseDao. No HTTP method is set on any mapping, so each path answers to all methods.
 */
package cn.syvatec.cc.hbase.controller;

import cn.syvatec.cc.hbase.services.HBaseService;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@SpringBootApplication
@RequestMapping("/hbase")
public class HBaseController {

    /**
     * The family array binds from repeated parameters or a comma list, e.g. family=info&family=log
     * or family=info,log both give two families.
     */
    @RequestMapping("/table/create")
    public String tableCreate(String tableName, String[] family){
        HBaseService hbaseService = new HBaseService();
        return hbaseService.tableCreate(tableName, family);
    }

    @RequestMapping("/data/put")
    public String dataPut(String tableName, String rowKey, String family, String qualifier, String value){
        HBaseService hbaseService = new HBaseService();
        return hbaseService.dataPut(tableName, rowKey, family, qualifier, value);
    }

    @RequestMapping("/data/get")
    public String dataGet(String tableName, String rowKey, String family, String qualifier) {
        HBaseService hbaseService = new HBaseService();
        return hbaseService.dataGet(tableName, rowKey, family, qualifier);
    }

    /**
     * rowKeyBegin is inclusive and rowKeyEnd exclusive, because the service hands them straight to
     * an HBase Scan.
     */
    @RequestMapping("/data/scan")
    public String dataScan(String tableName, String rowKeyBegin, String rowKeyEnd, String family, String qualifier) {
        HBaseService hbaseService = new HBaseService();
        return hbaseService.dataScan(tableName, rowKeyBegin, rowKeyEnd, family, qualifier);
    }

    @RequestMapping("/data/delete")
    public String dataDel(String tableName, String rowKey) {
        HBaseService hbaseService = new HBaseService();
        return hbaseService.dataDel(tableName, rowKey);
    }

}
