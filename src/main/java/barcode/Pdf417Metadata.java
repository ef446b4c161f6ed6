/*
 * Mutable holder for a barcode's segment details (index, file id, count, last-segment flag) and
 * optional file fields (sender, addressee, name, size, checksum, timestamp, extra data). Fields
 * are public and also have setters, so both paths write the same state. Fields that start at -1
 * mark values never set, while segmentIndex and lastSegment start at 0 and false, which look the
 * same as values actually set.
 */
package barcode;

/**
 * Metadata of a PDF417 barcode.
 */
public final class Pdf417Metadata {

  public int segmentIndex;
  public String fileId;
  public boolean lastSegment;
  public int segmentCount = -1;

  public String sender;
  public String addressee;
  public String fileName;
  public long fileSize = -1;
  public int checksum = -1;
  public long timestamp = -1;
  public int[] optionalData;

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  public boolean isLastSegment() {
    return lastSegment;
  }

  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }

  public void setSegmentCount(int segmentCount) {
    this.segmentCount = segmentCount;
  }

  public void setSender(String sender) {
    this.sender = sender;
  }

  public void setAddressee(String addressee) {
    this.addressee = addressee;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public void setChecksum(int checksum) {
    this.checksum = checksum;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  @Deprecated
  public void setOptionalData(int[] optionalData) {
    this.optionalData = optionalData;
  }
}
