/*
 * Performs HBase table creation, single-cell writes and reads, row-range scans and row deletes.
 * Each method opens its own admin or table handle from the shared HBaseDao configuration and
 * closes it before returning. Results are plain strings: writes give success, reads give cell
 * text, and any caught IOException is printed and turned into default. On the normal path each
 * handle is closed explicitly, and it is closed again in finally through IOUtils.closeStream,
 * which ignores close errors, so a failed call still releases it.
 */
package cn.syvatec.cc.hbase.services;

import cn.syvatec.cc.hbase.dao.HBaseDao;

import java.io.IOException;

import org.apache.hadoop.hbase.HColumnDescriptor;
import org.apache.hadoop.hbase.HTableDescriptor;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.HBaseAdmin;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.hadoop.io.IOUtils;

public class HBaseService {

    /**
     * Returned verbatim as response bodies: SUCCESS for completed writes, DEFAULT for any caught
     * IOException.
     */
    final String SUCCESS = "success";
    final String DEFAULT = "default";

    /**
     * 创建表
     * @param tableName
     * @param family
     */
    public String tableCreate(String tableName, String[] family) {
        String result = SUCCESS;
        HBaseAdmin admin = null;
        try {
            admin = new HBaseAdmin(HBaseDao.getConf());
            HTableDescriptor htd = new HTableDescriptor(TableName.valueOf(tableName));
            // Each name becomes one column family with default settings, e.g. {"info","log"}
            // yields two families.
            for(String familyName : family) {
                htd.addFamily(new HColumnDescriptor(familyName));
            }
            // An existing table raises TableExistsException, an IOException subtype, so the method
            // returns DEFAULT.
            admin.createTable(htd);
            admin.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = DEFAULT;
        } finally{
            IOUtils.closeStream(admin);
        }
        return result;
    }

    /**
     * 插入数据
     * @param tableName
     * @param rowKey
     * @param family
     * @param qualifier
     * @param value
     */
    public String dataPut(String tableName, String rowKey, String family, String qualifier, String value) {
        String result = SUCCESS;
        HTable table = null;
        try {
            table = new HTable(HBaseDao.getConf(), tableName);
            Put put = new Put(Bytes.toBytes(rowKey));
            // Bytes.toBytes encodes all four strings as UTF-8, so keys and values are stored as
            // their UTF-8 bytes.
            put.add(Bytes.toBytes(family), Bytes.toBytes(qualifier), Bytes.toBytes(value));
            table.put(put);
            table.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = DEFAULT;
        } finally {
            IOUtils.closeStream(table);
        }
        return result;
    }

    /**
     * 获取数据
     * @param tableName
     * @param rowKey
     * @param family
     * @param qualifier
     * @return
     */
    public String dataGet(String tableName, String rowKey, String family, String qualifier) {
        String result = null;
        HTable table = null;
        try {
            table = new HTable(HBaseDao.getConf(), tableName);
            Get get = new Get(Bytes.toBytes(rowKey));
            Result row = table.get(get);
            // getValue yields null when the row or cell is absent, and Bytes.toString(null) is
            // null, so a missing cell returns null rather than DEFAULT.
            result = Bytes.toString(row.getValue(Bytes.toBytes(family), Bytes.toBytes(qualifier)));
            table.close();
        } catch (IOException e) {
            e.printStackTrace();
            result = DEFAULT;
        } finally {
            IOUtils.closeStream(table);
        }

        return result;
    }

    /**
     * 获取多条数据
     * @param tableName
     * @param rowKeyBegin
     * @param rowKeyEnd
     * @param family
     * @param qualifier
     * @return
     */
    public String dataScan(String tableName, String rowKeyBegin, String rowKeyEnd, String family, String qualifier) {
        String result = null;
        HTable table = null;
        StringBuffer sb = new StringBuffer();
        try {
            table = new HTable(HBaseDao.getConf(), tableName);
            // Rows are taken in byte order from begin inclusive to end exclusive, e.g. begin r1
            // and end r3 returns r1, r10 and r2 but not r3.
            Scan scan = new Scan(Bytes.toBytes(rowKeyBegin), Bytes.toBytes(rowKeyEnd));
            ResultScanner scanner = table.getScanner(scan);
            for(Result row : scanner) {
                String str = Bytes.toString(row.getValue(Bytes.toBytes(family), Bytes.toBytes(qualifier)));
                // Each value is followed by one space, so two rows give "a b " with a trailing
                // space, and a row lacking the cell adds the text "null ".
                sb.append(str + " ");
            }
            scanner.close();
            table.close();
            result = sb.toString();
        } catch (IOException e1) {
            e1.printStackTrace();
            result = DEFAULT;
        } finally {
            IOUtils.closeStream(table);
        }
        return result;
    }

    /**
     * 删除记录
     * @param tableName
     * @param rowKey
     */
    public String dataDel(String tableName, String rowKey) {
        String result = SUCCESS;
        HTable table = null;
        try {
            table = new HTable(HBaseDao.getConf(), tableName);
            // A Delete built from the row key alone removes every family, column and version of
            // that row.
            Delete delete = new Delete(Bytes.toBytes(rowKey));
            table.delete(delete);
            table.close();
        }  catch (IOException e) {
            e.printStackTrace();
            result = DEFAULT;
        } finally {
            IOUtils.closeStream(table);
        }
        return result;
    }
}
