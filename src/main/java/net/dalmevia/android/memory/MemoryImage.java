/*
 * Holds one board card: its picture name and drawable id, the id of the ImageView showing it, and
 * its open, paired and auto-close flags, all set through plain setters.
 */
package net.dalmevia.android.memory;

public class MemoryImage {

  private String name;
  private int resourceid;
  /**
   * Stays 0 until set, which ImageOrganizer does when it links views to board positions.
   */
  private int imageViewResourceId;
  private boolean isOpen;
  private int numTimesOpened;
  private MemoryImage pairedWith;
  private boolean isPaired;
  private boolean autoClose;

  public MemoryImage(String name, int resourceid) {
    this.name = name;
    this.resourceid = resourceid;
    pairedWith = null;
    isPaired = false;
    autoClose = false;
  }



  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  public int getResourceid() {
    return resourceid;
  }

  public void setResourceid(int resourceid) {
    this.resourceid = resourceid;
  }


  public int getImageViewResourceId() {
    return imageViewResourceId;
  }

  public void setImageViewResourceId(int imageViewResourceId) {
    this.imageViewResourceId = imageViewResourceId;
  }

  public boolean isOpen() {
    return isOpen;
  }

  public void setOpen(boolean isOpen) {
    this.isOpen = isOpen;
  }

  /**
   * Also marks this card as paired.
   */
  public void setPairedWith(MemoryImage pairedImage) {
    pairedWith = pairedImage;
    setPaired(true);
  }

  public boolean isPaired() {
    return isPaired;
  }

  public void setPaired(boolean isPaired) {
    this.isPaired = isPaired;
  }


  /**
   * Two cards match when their picture names are equal, whatever their ids.
   */
  public boolean isEqual(MemoryImage other){
    return name.equals(other.name);
  }

  public boolean isAutoClose() {
    return autoClose;
  }

  public void setAutoClose(boolean autoClose) {
    this.autoClose = autoClose;
  }


}
