/*
 * Removes every plain space character from text typed or pasted into a field; tabs and other
 * whitespace are kept.
 */
package com.minovio.health.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceStrippingFilter implements InputFilter{

    @Override
    public CharSequence filter(CharSequence source,int start,int end,Spanned dest,int dstart,int dend){
        // Under the InputFilter contract, "" rejects the input, null keeps it as is and a string
        // replaces it. Example: pasting "a b  c" splits to "a", "b", "", "c" and inserts "abc";
        // spans on the source are not carried over.
        if(source.equals(" ")){
            return "";
        }else if (source.toString().contains(" ")) {
            String [] s=source.toString().split(" ");
            StringBuffer buffer=new StringBuffer();
            for (int i = 0; i <s.length ; i++) {
                buffer.append(s[i]);
            }
            return buffer.toString();
        }
        return null;
    }
}
