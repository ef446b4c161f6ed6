package app.scan.ids;

/**
 * 可释放资源
 */
public interface Releasable {

    /**
     * 重置
     */
    void reset();

    /**
     * 释放
     */
    void release();

}
