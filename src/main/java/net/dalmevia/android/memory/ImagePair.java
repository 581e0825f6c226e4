/*
 * Holds two images together with the board keys they sit under, as a read-only pair.
 */
package net.dalmevia.android.memory;

public class ImagePair{

  MemoryImage image1;
  MemoryImage image2;
  Integer key1;
  Integer key2;

  public ImagePair(MemoryImage image1, MemoryImage image2,Integer key1,Integer key2) {
    this.image1 = image1;
    this.image2 = image2;
    this.key1 = key1;
    this.key2 = key2;
  }

  public MemoryImage getImage1() {
    return image1;
  }

  public MemoryImage getImage2() {
    return image2;
  }

  public Integer getKey1() {
    return key1;
  }

  public Integer getKey2() {
    return key2;
  }


}
