/*
 * Holds five static lookup tables from integer key numbers to arrays of label strings for keyboard
 * layouts: full, English and Chinese letter layouts, a nine-key letter layout and a nine-key
 * number layout. In the letter layouts index 0 is the main label and index 1, when present, a
 * second character, as "Q" with "[" in fullKeyMap or "Q" with "1" in englishKeyMap. Arrays hold
 * one or two strings, so a reader of index 1 must check the length. Kotlin's hashMapOf builds each
 * map once as a mutable HashMap whose iteration order ignores the written order.
 */
package app.persona.remote;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * Declared abstract with only static members, so it is used through the class name rather than
 * instantiated directly.
 */
public abstract class KeyMapTables{

  public final static Map<Integer,String[]> fullKeyMap = MapsKt.hashMapOf(
          TuplesKt.to(Integer.valueOf(45), new String[]{"Q", "["}),
          TuplesKt.to(Integer.valueOf(51), new String[]{"W", "]"}),
          TuplesKt.to(Integer.valueOf(33), new String[]{"E", "<"}),
          TuplesKt.to(Integer.valueOf(46), new String[]{"R", ">"}),
          TuplesKt.to(Integer.valueOf(48), new String[]{"T", "("}),
          TuplesKt.to(Integer.valueOf(53), new String[]{"Y", ")"}),
          TuplesKt.to(Integer.valueOf(49), new String[]{"U", "{"}),
          TuplesKt.to(Integer.valueOf(37), new String[]{"I", "}"}),
          TuplesKt.to(Integer.valueOf(43), new String[]{"O", "|"}),
          TuplesKt.to(Integer.valueOf(44), new String[]{"P", "-"}),
          TuplesKt.to(Integer.valueOf(29), new String[]{"A", "\uff64"}),
          TuplesKt.to(Integer.valueOf(47), new String[]{"S", "/"}),
          TuplesKt.to(Integer.valueOf(32), new String[]{"D", "\\"}),
          TuplesKt.to(Integer.valueOf(34), new String[]{"F", ";"}),
          TuplesKt.to(Integer.valueOf(35), new String[]{"G", "_"}),
          TuplesKt.to(Integer.valueOf(36), new String[]{"H", "*"}),
          TuplesKt.to(Integer.valueOf(38), new String[]{"J", "~"}),
          TuplesKt.to(Integer.valueOf(39), new String[]{"K", "'"}),
          TuplesKt.to(Integer.valueOf(40), new String[]{"L", "\""}),
          TuplesKt.to(Integer.valueOf(74), new String[]{";"}),
          TuplesKt.to(Integer.valueOf(75), new String[]{"分词"}),//分词
          TuplesKt.to(Integer.valueOf(54), new String[]{"Z", "@"}),
          TuplesKt.to(Integer.valueOf(52), new String[]{"X", "#"}),
          TuplesKt.to(Integer.valueOf(31), new String[]{"C", ":"}),
          TuplesKt.to(Integer.valueOf(50), new String[]{"V", "&"}),
          TuplesKt.to(Integer.valueOf(30), new String[]{"B", "?"}),
          TuplesKt.to(Integer.valueOf(42), new String[]{"N", "!"}),
          TuplesKt.to(Integer.valueOf(41), new String[]{"M", "…"}),

          TuplesKt.to(Integer.valueOf(-13), new String[]{",", "."}),
          TuplesKt.to(Integer.valueOf(-14), new String[]{".", ","}),
          TuplesKt.to(Integer.valueOf(62), new String[]{"空格"}),
          TuplesKt.to(Integer.valueOf(-3), new String[]{"符号"}),
          TuplesKt.to(Integer.valueOf(-5), new String[]{"123"})
  );

  /**
   * Uses the same thirty-three keys as fullKeyMap. The ten top-row letters Q to P pair with the
   * digits 1 to 9 then 0, so get(44) is {"P", "0"}; the other letters pair with ASCII signs that
   * partly differ from fullKeyMap, for example 52 gives "X" with "_" here but with "#" there.
   */
  public final static Map<Integer,String[]> englishKeyMap = MapsKt.hashMapOf(
          TuplesKt.to(Integer.valueOf(45), new String[]{"Q", "1"}),
          TuplesKt.to(Integer.valueOf(51), new String[]{"W", "2"}),
          TuplesKt.to(Integer.valueOf(33), new String[]{"E", "3"}),
          TuplesKt.to(Integer.valueOf(46), new String[]{"R", "4"}),
          TuplesKt.to(Integer.valueOf(48), new String[]{"T", "5"}),
          TuplesKt.to(Integer.valueOf(53), new String[]{"Y", "6"}),
          TuplesKt.to(Integer.valueOf(49), new String[]{"U", "7"}),
          TuplesKt.to(Integer.valueOf(37), new String[]{"I", "8"}),
          TuplesKt.to(Integer.valueOf(43), new String[]{"O", "9"}),
          TuplesKt.to(Integer.valueOf(44), new String[]{"P", "0"}),
          TuplesKt.to(Integer.valueOf(29), new String[]{"A", "-"}),
          TuplesKt.to(Integer.valueOf(47), new String[]{"S", "/"}),
          TuplesKt.to(Integer.valueOf(32), new String[]{"D", ":"}),
          TuplesKt.to(Integer.valueOf(34), new String[]{"F", ";"}),
          TuplesKt.to(Integer.valueOf(35), new String[]{"G", "("}),
          TuplesKt.to(Integer.valueOf(36), new String[]{"H", ")"}),
          TuplesKt.to(Integer.valueOf(38), new String[]{"J", "~"}),
          TuplesKt.to(Integer.valueOf(39), new String[]{"K", "'"}),
          TuplesKt.to(Integer.valueOf(40), new String[]{"L", "\""}),
          TuplesKt.to(Integer.valueOf(74), new String[]{";"}),
          TuplesKt.to(Integer.valueOf(75), new String[]{"分词"}),//分词
          TuplesKt.to(Integer.valueOf(54), new String[]{"Z", "@"}),
          TuplesKt.to(Integer.valueOf(52), new String[]{"X", "_"}),
          TuplesKt.to(Integer.valueOf(31), new String[]{"C", "#"}),
          TuplesKt.to(Integer.valueOf(50), new String[]{"V", "&"}),
          TuplesKt.to(Integer.valueOf(30), new String[]{"B", "?"}),
          TuplesKt.to(Integer.valueOf(42), new String[]{"N", "!"}),
          TuplesKt.to(Integer.valueOf(41), new String[]{"M", "…"}),
          TuplesKt.to(Integer.valueOf(-13), new String[]{",", "."}),
          TuplesKt.to(Integer.valueOf(-14), new String[]{".", ","}),
          TuplesKt.to(Integer.valueOf(62), new String[]{"空格"}),
          TuplesKt.to(Integer.valueOf(-3), new String[]{"符号"}),
          TuplesKt.to(Integer.valueOf(-5), new String[]{"123"})
  );

  /**
   * Same thirty-three keys and top-row digits as englishKeyMap, but the second characters of F to
   * L and of V to M switch to full-width or typographic signs such as "；", "（", "“" and "？", and
   * -13 and -14 hold "，" and "。". Key 74 differs in kind: it holds "ing" and ":" instead of a lone
   * ";".
   */
  public final static Map<Integer,String[]> chineseKeyMap = MapsKt.hashMapOf(
          TuplesKt.to(Integer.valueOf(45), new String[]{"Q", "1"}),
          TuplesKt.to(Integer.valueOf(51), new String[]{"W", "2"}),
          TuplesKt.to(Integer.valueOf(33), new String[]{"E", "3"}),
          TuplesKt.to(Integer.valueOf(46), new String[]{"R", "4"}),
          TuplesKt.to(Integer.valueOf(48), new String[]{"T", "5"}),
          TuplesKt.to(Integer.valueOf(53), new String[]{"Y", "6"}),
          TuplesKt.to(Integer.valueOf(49), new String[]{"U", "7"}),
          TuplesKt.to(Integer.valueOf(37), new String[]{"I", "8"}),
          TuplesKt.to(Integer.valueOf(43), new String[]{"O", "9"}),
          TuplesKt.to(Integer.valueOf(44), new String[]{"P", "0"}),
          TuplesKt.to(Integer.valueOf(29), new String[]{"A", "-"}),
          TuplesKt.to(Integer.valueOf(47), new String[]{"S", "/"}),
          TuplesKt.to(Integer.valueOf(32), new String[]{"D", "\\"}),
          TuplesKt.to(Integer.valueOf(34), new String[]{"F", "；"}),
          TuplesKt.to(Integer.valueOf(35), new String[]{"G", "（"}),
          TuplesKt.to(Integer.valueOf(36), new String[]{"H", "）"}),
          TuplesKt.to(Integer.valueOf(38), new String[]{"J", "～"}),
          TuplesKt.to(Integer.valueOf(39), new String[]{"K", "“"}),
          TuplesKt.to(Integer.valueOf(40), new String[]{"L", "”"}),
          TuplesKt.to(Integer.valueOf(74), new String[]{"ing", ":"}),
          TuplesKt.to(Integer.valueOf(75), new String[]{"分词"}),//分词
          TuplesKt.to(Integer.valueOf(54), new String[]{"Z", "@"}),
          TuplesKt.to(Integer.valueOf(52), new String[]{"X", "."}),
          TuplesKt.to(Integer.valueOf(31), new String[]{"C", "#"}),
          TuplesKt.to(Integer.valueOf(50), new String[]{"V", "、"}),
          TuplesKt.to(Integer.valueOf(30), new String[]{"B", "？"}),
          TuplesKt.to(Integer.valueOf(42), new String[]{"N", "！"}),
          TuplesKt.to(Integer.valueOf(41), new String[]{"M", "……"}),
          TuplesKt.to(Integer.valueOf(-13), new String[]{"，", "。"}),
          TuplesKt.to(Integer.valueOf(-14), new String[]{"。", "，"}),
          TuplesKt.to(Integer.valueOf(62), new String[]{"空格"}),
          TuplesKt.to(Integer.valueOf(-3), new String[]{"符号"}),
          TuplesKt.to(Integer.valueOf(-5), new String[]{"123"})
  );

  /**
   * Eighteen entries for a nine-key pad. Keys 9 to 16 hold a letter group and a digit, from
   * {"ABC", "2"} to {"WXYZ", "9"}, so get(14) gives "PQRS" at index 0 and "7" at index 1. Key 7
   * holds only "0" and there is no key 8; the digit 1 sits on key 75 beside "分词", and 62 pairs
   * "空格" with a second "0".
   */
  public final static Map<Integer,String[]> t9Map = MapsKt.hashMapOf(
          TuplesKt.to(Integer.valueOf(7), new String[]{"0"}),
          TuplesKt.to(Integer.valueOf(9), new String[]{"ABC", "2"}),
          TuplesKt.to(Integer.valueOf(10), new String[]{"DEF", "3"}),
          TuplesKt.to(Integer.valueOf(11), new String[]{"GHI", "4"}),
          TuplesKt.to(Integer.valueOf(12), new String[]{"JKL", "5"}),
          TuplesKt.to(Integer.valueOf(13), new String[]{"MNO", "6"}),
          TuplesKt.to(Integer.valueOf(14), new String[]{"PQRS", "7"}),
          TuplesKt.to(Integer.valueOf(15), new String[]{"TUV", "8"}),
          TuplesKt.to(Integer.valueOf(16), new String[]{"WXYZ", "9"}),
          TuplesKt.to(Integer.valueOf(28), new String[]{"重输"}),
          TuplesKt.to(Integer.valueOf(75), new String[]{"分词", "1"}),
          TuplesKt.to(Integer.valueOf(77), new String[]{"@"}),
          TuplesKt.to(Integer.valueOf(-13), new String[]{"，", "。"}),
          TuplesKt.to(Integer.valueOf(-14), new String[]{"。", "，"}),
          TuplesKt.to(Integer.valueOf(62), new String[]{"空格", "0"}),
          TuplesKt.to(Integer.valueOf(-3), new String[]{"符号"}),
          TuplesKt.to(Integer.valueOf(-5), new String[]{"123"}),
          TuplesKt.to(Integer.valueOf(-6), new String[]{"返回"})
  );

  /**
   * Eighteen entries, each array of length one. Keys 7 to 16 give the digits 0 to 9 in order, so a
   * key is its digit plus 7: key 12 gives "5". Keys 0 and -14 both give ".", -13 gives ",", and
   * 77, 62, -3, -5 and -6 match the first label of their t9Map entries.
   */
  public final static Map<Integer,String[]> t9NumberMap = MapsKt.hashMapOf(
          TuplesKt.to(Integer.valueOf(7), new String[]{"0"}),
          TuplesKt.to(Integer.valueOf(8), new String[]{"1"}),
          TuplesKt.to(Integer.valueOf(9), new String[]{"2"}),
          TuplesKt.to(Integer.valueOf(10), new String[]{"3"}),
          TuplesKt.to(Integer.valueOf(11), new String[]{"4"}),
          TuplesKt.to(Integer.valueOf(12), new String[]{"5"}),
          TuplesKt.to(Integer.valueOf(13), new String[]{"6"}),
          TuplesKt.to(Integer.valueOf(14), new String[]{"7"}),
          TuplesKt.to(Integer.valueOf(15), new String[]{"8"}),
          TuplesKt.to(Integer.valueOf(16), new String[]{"9"}),
          TuplesKt.to(Integer.valueOf(77), new String[]{"@"}),
          TuplesKt.to(Integer.valueOf(0), new String[]{"."}),
          TuplesKt.to(Integer.valueOf(-13), new String[]{","}),
          TuplesKt.to(Integer.valueOf(-14), new String[]{"."}),
          TuplesKt.to(Integer.valueOf(62), new String[]{"空格"}),
          TuplesKt.to(Integer.valueOf(-3), new String[]{"符号"}),
          TuplesKt.to(Integer.valueOf(-5), new String[]{"123"}),
          TuplesKt.to(Integer.valueOf(-6), new String[]{"返回"})
  );

  /**
   * Returns the englishKeyMap field itself, not a copy, so every caller shares one mutable map.
   */
  public static final Map<Integer,String[]> getEnglishKeyMap(){
    return englishKeyMap;
  }

  /**
   * Hands out the shared chineseKeyMap instance; a put or remove through it changes the table for
   * all readers.
   */
  public static final Map<Integer,String[]> getChineseKeyMap(){
    return chineseKeyMap;
  }

  /**
   * Returns the same t9NumberMap object on each call.
   */
  public static final Map<Integer,String[]> getT9NumberMap(){
    return t9NumberMap;
  }

  /**
   * Returns the t9Map field directly; fullKeyMap has no getter and is read through its field.
   */
  public static final Map<Integer,String[]> getT9Map(){
    return t9Map;
  }

}
