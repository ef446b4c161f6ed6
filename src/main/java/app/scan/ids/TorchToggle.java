package app.scan.ids;

/**
 * 开关闪光灯
 */
public interface TorchToggle {

    /**
     * 设置开关状态
     * @param enabled enabled
     */
    void setTorchEnabled(boolean enabled);

    /**
     * 是否已开启
     * @return boolean
     */
    boolean isTorchEnabled();

}
