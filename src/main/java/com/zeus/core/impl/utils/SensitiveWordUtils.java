/*
 * Finds, tests for and masks banned words in text using a character trie built from a word list in
 * the app's assets. initSensitiveWords reads the asset one word per line into nested maps held in
 * sensitiveWordMap, and until it has run every lookup finds nothing. checkSensitiveWord walks the
 * trie from one start position and returns the length of a word found there, and the three public
 * lookups scan the text by calling it at successive positions.
 */
package com.zeus.core.impl.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 敏感词过滤类
 */
public class SensitiveWordUtils {

    private static final String SENSITIVE_FILE = "zeus_sensitive_words";

    /**
     * Root of the trie: each node maps a Character to its child node and also holds the String key
     * "isEnd", "1" where a word ends and "0" otherwise.
     */
    private HashMap<String, Object> sensitiveWordMap;

    /**
     * checkSensitiveWord compares matchType only against minMatchType, so any value other than it
     * gives the longest-match rule.
     */
    public static int minMatchType = 1;      //最小匹配规则

    public static int maxMatchType = 2;      //最大匹配规则

    /**
     * 将敏感词逐字构建成嵌套的HashMap查找树
     */
    @SuppressWarnings("rawtypes")
    private void addSensitiveWordToHashMap(Set<String> sensitiveWordSet) {
        // "isEnd" is a String key and characters are Character keys, so they never clash. Adding
        // "ab" then "abc" gives a→b(isEnd 1)→c(isEnd 1); an existing node is never reset to "0",
        // so a shorter word stays marked whatever the insertion order.
        sensitiveWordMap = new HashMap(sensitiveWordSet.size());     //初始化HashMap对象
        for (String word : sensitiveWordSet) {
            Map nowMap = sensitiveWordMap;
            for (int i = 0; i < word.length(); i++) {
                char keyChar = word.charAt(i);       //转换成char型
                Object wordMap = nowMap.get(keyChar);       //获取
                if (wordMap != null) {        //如果存在该key，直接赋值
                    nowMap = (Map) wordMap;
                } else {     //不存在则，则构建一个map，同时将isEnd设置为0，因为他不是最后一个
                    Map<String, String> newWordMap = new HashMap<>();
                    newWordMap.put("isEnd", "0");     //不是最后一个
                    nowMap.put(keyChar, newWordMap);
                    nowMap = newWordMap;
                }
                if (i == word.length() - 1) {
                    nowMap.put("isEnd", "1");    //最后一个
                }
            }
        }
    }

    /**
     * 检查文字中是否包含敏感字符，检查规则如下：<br>
     * 如果存在，则返回敏感词字符的长度，不存在返回0
     */
    private int checkSensitiveWord(String txt, int beginIndex, int matchType) {
        boolean flag = false;    //敏感词结束标识位：用于敏感词只有1位的情况
        int matchFlag = 0;     //匹配标识数默认为0
        int wordLength = 0;    // length up to the end of the last word found
        char word;
        Map nowMap = sensitiveWordMap;
        if (nowMap != null) {
            // With words "ab" and "abcd" on text "abcx": a and b match and b ends a word, so
            // wordLength becomes 2; the minimum rule stops there, while the maximum rule goes on
            // through c, stops at x and still returns 2. On "abcd" the maximum rule returns 4.
            for (int i = beginIndex; i < txt.length(); i++) {
                word = txt.charAt(i);
                nowMap = (Map) nowMap.get(word);     //获取指定key
                if (nowMap != null) {     //存在，则判断是否为最后一个
                    matchFlag++;     //找到相应key，匹配标识+1
                    if ("1".equals(nowMap.get("isEnd"))) {       //如果为最后一个匹配规则,结束循环，返回匹配标识数
                        flag = true;       //结束标志位为true
                        wordLength = matchFlag;
                        if (minMatchType == matchType) {    //最小规则，直接返回,最大规则还需继续查找
                            break;
                        }
                    }
                } else {     //不存在，直接返回
                    break;
                }
            }
        }
        // Zero means no word ends at beginIndex, even if a prefix matched; a null trie also yields
        // zero.
        if (matchFlag < 1 || !flag) {        //长度必须大于等于1，为词
            matchFlag = 0;
        } else {
            // Characters matched past the last word's end are not part of a word.
            matchFlag = wordLength;
        }
        return matchFlag;
    }

    /**
     * 从assets中加载敏感词库文件
     */
    @SuppressWarnings("all")
    private Set<String> readSensitiveWordFile(Context context, String filePath) {
        Set<String> set = null;
        if (!TextUtils.isEmpty(filePath)) {
            BufferedReader bufferedReader = null;
            InputStreamReader read = null;
            try {
                // The asset is decoded with the platform default charset; if opening fails the
                // method returns null, and if reading fails partway it returns the words read so
                // far.
                read = new InputStreamReader(context.getAssets().open(filePath));
                bufferedReader = new BufferedReader(read);
                set = new HashSet<>();
                String txt;
                while ((txt = bufferedReader.readLine()) != null) {
                    if (!TextUtils.isEmpty(txt)) {
                        set.add(txt);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.close(read);
                IoUtils.close(bufferedReader);
            }
        }
        return set;
    }

    /**
     * 获取文字中的敏感词
     */
    public Set<String> getSensitiveWord(String txt, int matchType) {
        Set<String> sensitiveWords = new HashSet<>();
        for (int i = 0; i < txt.length(); i++) {
            int length = checkSensitiveWord(txt, i, matchType);    //判断是否包含敏感字符

            if (length > 0) {    //存在,加入set中
                sensitiveWords.add(txt.substring(i, i + length));
                // Jumps past the found word, so overlapping matches are not reported; txt must not
                // be null, since its length is read directly.
                i = i + length - 1;     //减1的原因，是因为for会自增
            }
        }
        return sensitiveWords;
    }
    
    /**
     * Must run before any lookup; if the asset cannot be read the trie is left as it was, which on
     * a first call means no word ever matches.
     */
    public void initSensitiveWords(Context context) {   
        Set<String> sensitiveWordSet = readSensitiveWordFile(context, SENSITIVE_FILE);  
        
        if (sensitiveWordSet != null) {
            addSensitiveWordToHashMap(sensitiveWordSet);
        }
    }
    
    /**
     * 判断文字是否包含敏感字符
     */
    public boolean isContainsSensitiveWord(String txt, int matchType) {
        boolean flag = false; 
        for (int i = 0; i < txt.length(); i++) {
            int matchFlag = checkSensitiveWord(txt, i, matchType);    //判断是否包含敏感字符
            if (matchFlag > 0) {    //大于0存在，返回true
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 按照规则替换敏感字
     */
    public String replaceSensitiveWord(String txt, int matchType, String replaceChar) {
        String resultTxt = txt;
        Set<String> set = getSensitiveWord(txt, matchType);     //获取所有的敏感词
        for (String word : set) {
            // Each character of a found word becomes one copy of replaceChar, so "abc" with "*"
            // becomes "***"; a longer replaceChar lengthens the text accordingly.
            String replaceStr = getReplaceChars(replaceChar, word.length());
            // replace changes every occurrence in the text, not just the positions found; the word
            // and its replacement are plain text.
            resultTxt = resultTxt.replace(word, replaceStr);
        }
        return resultTxt;
    }

    /**
     * 获取替代字符串
     */
    private String getReplaceChars(String replaceChar, int length) {
        // Starts from one copy and adds length - 1 more, so length 3 gives three copies and any
        // length below 2 gives one.
        String resultReplace = replaceChar;
        for (int i = 1; i < length; i++) {
            resultReplace += replaceChar;
        }
        return resultReplace;
    }

}
