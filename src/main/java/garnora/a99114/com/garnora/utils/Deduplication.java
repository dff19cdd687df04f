/*
 * Filters a batch of new items against an existing list by comparing match keys, returning only
 * those new items whose key is found nowhere in the existing list. Items opt in by implementing
 * one of two small key interfaces.
 */
package garnora.a99114.com.garnora.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 去重
 */
public class Deduplication {


    public interface IStringMatch {
        String getMatchKey();
    }

    public interface ILongMatch {
        long getMatchKey();
    }

    private static final String TAG = "Deduplication";

    /**
     * 以字符串作比较去重
     */
    public static <T> List<T> deduplicate(List<T> list,List<T> addList) {
        // Each added item is checked against every existing item. A pair matches only when both
        // implement the same interface: string keys by equals, long keys by ==. Items implementing
        // neither never match and are always kept. Example: existing keys {"a","b"} and added keys
        // {"b","c"} return only "c". Repeats inside addList itself are kept, and neither input
        // list is changed.
        List<T> temp = new ArrayList<>();
        for(T bt:addList){
            boolean isMatch = false;
            for(T at:list){
                if(at instanceof IStringMatch && bt instanceof IStringMatch){
                    IStringMatch a = (IStringMatch) at;
                    IStringMatch b = (IStringMatch) bt;
                    if(a.getMatchKey().equals(b.getMatchKey())){
                        isMatch = true;
                        break;
                    }
                }else if(at instanceof  ILongMatch && bt instanceof ILongMatch){
                    ILongMatch a = (ILongMatch) at;
                    ILongMatch b = (ILongMatch) bt;
                    if(a.getMatchKey() == b.getMatchKey()){
                        isMatch = true;
                        break;
                    }
                }

            }
            if(!isMatch){
                temp.add(bt);
            }
        }
        return temp;
    }

}
