/*
 * Builds the memory board's image set from drawable resources found by reflection over the
 * generated R classes. The eligible pictures are drawable fields whose names start with one of a
 * fixed set of prefixes. findRandomLimitedNumbers picks distinct indices among them, and
 * scrambleAsPairedNumbers lays each index out twice, so a board of n pictures becomes a map of 2n
 * MemoryImage entries keyed 0 to 2n-1. Two-device play exchanges image names rather than ids, and
 * imageResourcesForName turns those names back into local resource ids. View ids are then attached
 * by matching R.id names of the form label plus a 1-based number, and the open-state and reset
 * helpers work on that same map.
 */
package net.dalmevia.android.memory;

import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.dalmevia.android.memory.visual.VisualComponentRegister;

import no.dalmevia.j2me.android.memory.R;

public class ImageOrganizer {


  /**
   * Number of random draws made by the last findRandomLimitedNumbers call, rejected duplicates
   * included; reset at the start of each call.
   */
  public int randomimagePickCounter = 0;
  /**
   * Number of pictures placed by the last scrambleAsPairedNumbers call; reset at the start of each
   * call.
   */
  public int randomimageScrambleCounter = 0;

  /**
   * Result of the last findAllCommonImages call made with a non-null list; it is returned again
   * when the list passed is null.
   */
  private Set<String> commonImageNames;
  private VisualComponentRegister vcr;
  /**
   * Drawable field for each eligible picture name, filled once in the constructor so that names
   * received from another device can be resolved to local ids.
   */
  private Map<String,Field> imageResourcesForName;

  public ImageOrganizer(VisualComponentRegister vcr){
    this.vcr = vcr;

    imageResourcesForName = new HashMap<String,Field>();
    populateImageResourcesForName();
  }


  /**
   * Returns 2 * antallUtplukk images keyed by board position, with each chosen picture at two
   * random positions, or null when fewer pictures exist than were asked for. That null check also
   * keeps findRandomLimitedNumbers from looping for ever. For example, asking for 8 pictures from
   * 40 eligibles gives keys 0 to 15.
   */
  public  Map<Integer,MemoryImage> excerptImages(int antallUtplukk){
    List<Field> eligibles = findImageResources();

    Map<Integer,MemoryImage> randomImages = new HashMap<Integer,MemoryImage>();

    int antImages = eligibles.size();
    if (antallUtplukk>antImages){
      return null;
    }

    int[] randomLimitedNumbers = findRandomLimitedNumbers(antImages,antallUtplukk);
    int[] randomScrambledNumbers = scrambleAsPairedNumbers(randomLimitedNumbers);

    for (int i=0;i<randomScrambledNumbers.length;i++){
      Field field = eligibles.get(randomScrambledNumbers[i]);

      try {
      // The resource fields are static, so the object passed to get is ignored and the value read
      // is the drawable id.
      int id = (Integer) field.get(field);

      MemoryImage pic = new MemoryImage(field.getName(),id );
      randomImages.put(i, pic);

      } catch (IllegalArgumentException e) {
      } catch (IllegalAccessException e) {
      }
    }

    return randomImages;
  }



  /**
   * Uses the same paired layout as excerptImages, but picks the pictures from the given names,
   * each of which must be a key of imageResourcesForName. A null list gives an empty map, and
   * antallUtplukk must not exceed the list size or the draw never fills.
   */
  public  Map<Integer,MemoryImage> excerptServerImages(int antallUtplukk,List<String> resourceNames){
    Map<Integer,MemoryImage> randomImageNames = new HashMap<Integer,MemoryImage>();

    if (resourceNames==null){
      return randomImageNames;
    }

    int antImages = resourceNames.size();
    int[] randomLimitedNumbers = findRandomLimitedNumbers(antImages,antallUtplukk);
    int[] randomScrambledNumbers = scrambleAsPairedNumbers(randomLimitedNumbers);

    for (int i=0;i<randomScrambledNumbers.length;i++){
      String imageName = resourceNames.get(randomScrambledNumbers[i]);

      Field field = imageResourcesForName.get(imageName);
      try {
        int resourceId = (Integer) field.get(field);

        MemoryImage pic = new MemoryImage(field.getName(), resourceId);
        randomImageNames.put(i, pic);

      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }

    }

    return randomImageNames;
  }



  /**
   * Fills in the local drawable id for each image in a map received from the other device, looked
   * up by name, keeping the board positions. The map passed in is changed and returned, and null
   * is returned as is.
   */
  public  Map<Integer,MemoryImage> excerptClientImages(int antallUtplukk,Map<Integer,MemoryImage> fjernImages){
    if (fjernImages==null){
      return fjernImages;
    }

    Set<Map.Entry<Integer,MemoryImage>> randomImageNames = fjernImages.entrySet();
    for (Map.Entry<Integer,MemoryImage> entry : randomImageNames){
      MemoryImage image = entry.getValue();
      String imageName = image.getName();

      Field field = imageResourcesForName.get(imageName);
      try {
        int resourceId = (Integer) field.get(field);

        image.setResourceid(resourceId);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    return fjernImages;
  }



  /**
   * Links each board position to its ImageView: an R.id field named idFrontLabel followed by a
   * number k belongs to the image at key k-1, so with label "cell" the field "cell3" maps to key
   * 2. Returns false on the first exception, such as a suffix past the end of the map, and leaves
   * the earlier images already linked.
   */
  public boolean mapImageViewResourceIdIntoStructure(Map<Integer,MemoryImage> randomImages,String idFrontLabel){
    Field[] resources = R.id.class.getDeclaredFields();
    for (int i=0;i<resources.length;i++){
      try {
        Field field = resources[i];
        String name = field.getName();
        if (name.startsWith(idFrontLabel)){
          MemoryImage image = randomImages.get(Integer.parseInt(name.substring(idFrontLabel.length(),name.length()))-1);
          int id = (Integer) field.get(field);
          ImageView imageView = (ImageView)vcr.getViewForResourceId(id);
          image.setImageViewResourceId(imageView.getId());
        }
      } catch (Exception e) {
        return false;
      }
    }
    return true;
  }

  /**
   * True when no image is open; an empty map gives true.
   */
  public boolean areAllClosed(Map<Integer,MemoryImage> randomImages){
    Set<Map.Entry<Integer,MemoryImage>> entrySet = randomImages.entrySet();
    for (Map.Entry<Integer,MemoryImage> entry : entrySet){
      MemoryImage image = entry.getValue();
      if (image.isOpen()){
        return false;
      }
    }
    return true;
  }

  /**
   * True when every image is open; an empty map also gives true, so an empty board counts as both
   * all closed and all opened.
   */
  public boolean areAllOpened(Map<Integer,MemoryImage> randomImages){
    Set<Map.Entry<Integer,MemoryImage>> entrySet = randomImages.entrySet();
    for (Map.Entry<Integer,MemoryImage> entry : entrySet){
      MemoryImage image = entry.getValue();
      if (!image.isOpen()){
        return false;
      }
    }
    return true;
  }


  /**
   * Returns the view whose R.id name is idFrontLabel followed by targetPosition + 1, matching the
   * 1-based numbering of mapImageViewResourceIdIntoStructure, or null when no such field exists;
   * randomImages is not read.
   */
  public ImageView findImageViewForPosition(int targetPosition,Map<Integer,MemoryImage> randomImages,String idFrontLabel){
    int targetValue = targetPosition+1;
    Field[] resources = R.id.class.getDeclaredFields();
    for (int i=0;i<resources.length;i++){
      try {
        Field field = resources[i];
        String name = field.getName();
        if (name.startsWith(idFrontLabel)){
          int suffixNumber = Integer.parseInt(name.substring(idFrontLabel.length(),name.length()));
          if (suffixNumber==targetValue){
            int id = (Integer) field.get(field);
            return (ImageView)vcr.getViewForResourceId(id);
          }
        }
      } catch (IllegalArgumentException e) {
      } catch (IllegalAccessException e) {
      }
    }
    return null;
  }


  /**
   * Needs mapImageViewResourceIdIntoStructure to have run first, since each image's view id is set
   * there.
   */
  public void setImageUnopened(Map<Integer,MemoryImage> randomImages){

    Set<Map.Entry<Integer,MemoryImage>> randomImageNames = randomImages.entrySet();
    for (Map.Entry<Integer,MemoryImage> entry : randomImageNames){
      MemoryImage memoryImage = entry.getValue();
      ImageView imageView = (ImageView)vcr.getViewForResourceId(memoryImage.getImageViewResourceId());
      imageView.setImageResource(R.drawable.unopened);
    }

  }

  public List<Field> findImageResourcesForTest(){
    return findImageResources();
  }


  /**
   * Returns antallUtplukk distinct picture names drawn at random, without pairing. The draw range
   * is the map size, which equals the number of eligible fields because field names are unique and
   * each name matches at most one prefix.
   */
  public List<String> findRandomLimitedNumberOfImages(int antallUtplukk){
    List<String> randomImageNames = new ArrayList<String>();

    int antallRessurser = imageResourcesForName.size();
    int[] randomLimitedNumbers = findRandomLimitedNumbers(antallRessurser,antallUtplukk);
    List<Field> imageResources = findImageResources();
    String[] imageNames = new String[imageResources.size()];
    int index = 0;
    for (Field resource : imageResources){
      imageNames[index++]=resource.getName();
    }

    for (int i=0;i<randomLimitedNumbers.length;i++){


      String navn = imageNames[randomLimitedNumbers[i]];
      randomImageNames.add(navn);
    }

    return randomImageNames;
  }



  /**
   * Sorting makes the list independent of the order in which reflection returns the fields.
   */
  public List<String> findAllImageNamesSortedOnName(){
    List<String> result = new ArrayList<String>();

    for (Field resource : findImageResources()){
        result.add(resource.getName());
    }
    Collections.sort(result);
    return result;
  }



  /**
   * Returns, sorted, the names in clientResourceList that this device also has.
   */
  public List<String> findAllCommonImages(List<String> clientResourceList){
    List<String> result = findAllCommonImages(clientResourceList,findAllImageNamesSortedOnName());
    Collections.sort(result);
    return result;
  }



  /**
   * A null clientLacks returns the names kept from the previous call instead of computing new
   * ones. Otherwise commonImageNames is replaced with the intersection, and the set drops
   * duplicates.
   */
  private List<String> findAllCommonImages(List<String> clientLacks,List<String> serverHas){
    if (clientLacks==null){
        return new ArrayList<String>(commonImageNames);
    }

    commonImageNames = new HashSet<String>();



    for (String name : clientLacks){
      if (serverHas.contains(name)){
        commonImageNames.add(name);
      }
    }


    return new ArrayList<String>(commonImageNames);
  }



  /**
   * Collects the drawable fields whose names start with one of the listed three-letter prefixes,
   * so R.drawable.unopened is left out. The order follows getDeclaredFields, which promises no
   * order, so indices into this list only hold within one call.
   */
  private List<Field> findImageResources(){
    List<Field> eligibles = new ArrayList<Field>();

    Field[] images = R.drawable.class.getDeclaredFields();
    for (int i=0;i<images.length;i++){
      Field field = images[i];
      String name = field.getName();

      if (name.startsWith("mis")){
        eligibles.add(field);
      }

      if (name.startsWith("car")){
        eligibles.add(field);
      }

      if (name.startsWith("mot")){
        eligibles.add(field);
      }

      if (name.startsWith("art")){
        eligibles.add(field);
      }

      if (name.startsWith("jew")){
        eligibles.add(field);
      }

      if (name.startsWith("com")){
        eligibles.add(field);
      }

      if (name.startsWith("ele")){
        eligibles.add(field);
      }

      if (name.startsWith("nat")){
        eligibles.add(field);
      }

      if (name.startsWith("his")){
        eligibles.add(field);
      }

      if (name.startsWith("fin")){
        eligibles.add(field);
      }

      if (name.startsWith("tec")){
        eligibles.add(field);
      }

      if (name.startsWith("fem")){
        eligibles.add(field);
      }


      if (name.startsWith("toy")){
        eligibles.add(field);
      }


      if (name.startsWith("spo")){
        eligibles.add(field);
      }


      if (name.startsWith("dol")){
        eligibles.add(field);
      }


    }

    return eligibles;
  }





  // Each picked number is placed twice at random positions, giving the pairs of the board.
  private int[] scrambleAsPairedNumbers(int[] excerpt){
    randomimageScrambleCounter = 0;
    int[] scrambledNumbers = new int[excerpt.length*2];
    // Free cells are marked -1; picked indices are never negative, so the marker cannot clash with
    // a real value.
    initialzeArray(-1, scrambledNumbers);


    int i=0;
    // Each pass places one picked number twice, so the array is full after excerpt.length passes;
    // for example {7, 2} could become {2, 7, 7, 2}.
    while (arrayHasFreeSpace(scrambledNumbers)){

      if (i>excerpt.length){
        return null;
      }


      putNumberInTwoCells(excerpt[i],scrambledNumbers);

      randomimageScrambleCounter++;
      i++;
    }

    return scrambledNumbers;
  }



  /**
   * Returns requiredNumbers distinct values from 0 to maximumRange - 1 by drawing and rejecting
   * repeats. requiredNumbers must not exceed maximumRange, and Random.nextInt throws
   * IllegalArgumentException when maximumRange is not positive; zero required numbers returns an
   * empty array at once.
   */
  private int[] findRandomLimitedNumbers( int maximumRange,int requiredNumbers){
    randomimagePickCounter = 0;
    int[] excerpt = new int[requiredNumbers];
    initialzeArray(-1, excerpt);

    int currentIndex = 0;

    Random random = new Random();
    while (arrayHasFreeSpace(excerpt)){
      int freshNumber = random.nextInt(maximumRange);
      // Values are written from the front, which lets inArray stop at the first -1.
      if (!inArray(freshNumber,excerpt)){
        excerpt[currentIndex++] = freshNumber;
      }
      randomimagePickCounter++;
    }

    return excerpt;
  }





  /**
   * Every cell is set to -1, the free marker read by arrayHasFreeSpace, inArray and isCellFree.
   */
  private void initialzeArray(int value,int[] array ){
    for (int i=0;i<array.length;i++){
      array[i] = -1;
    }
  }

  private boolean arrayHasFreeSpace(int[] x){
    for (int i=0;i<x.length;i++){
      if (x[i]==-1){
        return true;
      }
    }
    return false;
  }


  /**
   * Scans only the filled prefix: the first negative cell ends the search with false.
   */
  private boolean inArray(int newValue,int[] x){
    for (int i=0;i<x.length;i++){
      if (x[i]<0){
        return false;
      }
      if (newValue==x[i]){
        return true;
      }
    }
    return false;
  }


  /**
   * Tries random indices until one hits a free cell, and does this twice. At least two cells must
   * be free, which the even array length and the caller's free-space check give.
   */
  private void putNumberInTwoCells(int number,int[] bag){
    Random r = new Random();
    boolean placedOneNumber = false;

    while (!placedOneNumber){
      int rndIndex = r.nextInt(bag.length);
      if (isCellFree(rndIndex,bag)){
        bag[rndIndex] = number;
        placedOneNumber = true;
      }
    }


    boolean placedTwoNumber = false;

    while (!placedTwoNumber){
      int rndIndex = r.nextInt(bag.length);
      if (isCellFree(rndIndex,bag)){
        bag[rndIndex] = number;
        placedTwoNumber = true;
      }
    }
  }



  private boolean isCellFree(int index,int[] x){
    if (index>x.length){
      return false;
    }
    return x[index]==-1;
  }


  /**
   * Keys each eligible field by its name.
   */
  private void populateImageResourcesForName(){
    List<Field> imageResources = findImageResources();
    for (Field resource : imageResources){
      String name = resource.getName();
      imageResourcesForName.put(name, resource);
    }
  }
}
