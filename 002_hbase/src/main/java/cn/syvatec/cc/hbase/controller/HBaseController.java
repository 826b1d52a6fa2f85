package cn.syvatec.cc.hbase.controller;

import cn.syvatec.cc.hbase.services.HBaseService;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@SpringBootApplication
@RequestMapping("/hbase")
public class HBaseController {

    @RequestMapping("/table/create")
    public String tableCreate(String tableName, String[] family){
        HBaseService hbo = new HBaseService();
        String result = hbo.tableCreate(tableName, family);
        return result;
    }

    @RequestMapping("/data/put")
    public String dataPut(String tableName, String rowKey, String family, String qualifier, String value){
        HBaseService hbo = new HBaseService();
        String result = hbo.dataPut(tableName, rowKey, family, qualifier, value);
        return result;
    }

    @RequestMapping("/data/get")
    public String dataGet(String tableName, String rowKey, String family, String qualifier) {
        HBaseService hbo = new HBaseService();
        String result = hbo.dataGet(tableName, rowKey, family, qualifier);
        return result;
    }

    @RequestMapping("/data/scan")
    public String dataScan(String tableName, String rowKeyBegin, String rowKeyEnd, String family, String qualifier) {
        HBaseService hbo = new HBaseService();
        String result = hbo.dataScan(tableName, rowKeyBegin, rowKeyEnd, family, qualifier);
        return result;
    }

    @RequestMapping("/data/delete")
    public String dataDel(String tableName, String rowKey) {
        HBaseService hbo = new HBaseService();
        String result = hbo.dataDel(tableName, rowKey);
        return result;
    }

}
