/*
 * Builds the two-line ride labels shown in three TextViews. Each label is a value drawn bold at
 * 1.5 times size, followed by a blank line and a plain caption. In every method the first value is
 * coloured #EF354F and the other two #FF333333. The three methods differ only in their captions,
 * the extra text they add and how far each colour span reaches. getEndWith takes the number out of
 * a distance string by removing a 米 or 公里 suffix. Every span is set before the caption is
 * appended, and with SPAN_INCLUSIVE_EXCLUSIVE text appended at a span's end is not covered, so the
 * captions stay plain.
 */
package com.pridatra.sharebike.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpannableStringUtil {

    /**
     * Fills the labels after a ride with the cost, the time s and the distance, captioned 费用总计,
     * 骑行时间 and 骑行距离; money, s and distance must not be null.
     */
    public static void setTipString(String money, String s, String distance, TextView mTV_Riding_Money, TextView tV_Riding_Time, TextView tV_Riding_time_Tip) {
        String tempMoney = money;
        // A leading minus is dropped before display, for example "-3.50" becomes "3.50"; only the
        // first character is removed.
        if (money.startsWith("-")){
            //显示时去掉负号
             tempMoney = money.substring(1, money.length());

        }
        SpannableStringBuilder tempSB = new SpannableStringBuilder(tempMoney);
        ForegroundColorSpan fSpan = new ForegroundColorSpan(Color.parseColor("#EF354F"));
        RelativeSizeSpan sizeSpan =
                new RelativeSizeSpan(1.5f);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        tempSB.setSpan(styleSpan, 0, tempMoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSB.setSpan(sizeSpan, 0, tempMoney.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // At this point tempSB.length() equals tempMoney.length(), so the colour span covers
        // exactly the amount.
        tempSB.setSpan(fSpan, 0, tempSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSB.append("\n\n");
        tempSB.append("费用总计");
        mTV_Riding_Money.setText(tempSB);
        SpannableStringBuilder tempTime = new SpannableStringBuilder(s);
        ForegroundColorSpan fTokenSpan = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        StyleSpan styleTokenSpan = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeTokenSpan =
                new RelativeSizeSpan(1.5f);
        tempTime.setSpan(sizeTokenSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempTime.setSpan(styleTokenSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempTime.append("\t");
        // The colour span is set after the tab is appended, so it reaches over the tab, while the
        // size and bold spans stop at the end of s.
        tempTime.setSpan(fTokenSpan, 0, tempTime.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempTime.append("\n\n");
        tempTime.append("骑行时间");
        tV_Riding_Time.setText(tempTime);

        SpannableStringBuilder tempDistance = new SpannableStringBuilder(distance);
        ForegroundColorSpan fDistanceSpan = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        StyleSpan styleDistanceSpan = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeDistanceSpan =
                new RelativeSizeSpan(1.5f);
        tempDistance.setSpan(sizeDistanceSpan, 0, distance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempDistance.setSpan(styleDistanceSpan, 0, distance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempDistance.append("\t");
        // Here the colour span ends at distance.length(), before the tab, unlike the time label
        // above.
        tempDistance.setSpan(fDistanceSpan, 0, distance.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempDistance.append("\n\n");
        tempDistance.append("骑行距离");
        tV_Riding_time_Tip.setText(tempDistance);
    }
    /**
     * Same layout as setTipString, but with captions 预计费用, 骑行时间 and 骑行距离 and no minus handling;
     * tipTag, tipType and tipContent must not be null.
     */
    public static void setMainTipString(String tipTag, String tipType, String tipContent, TextView mTV_Riding_Money, TextView tV_Riding_Time, TextView tV_Riding_time_Tip) {
        //--------fist--------------
        SpannableStringBuilder tempFSB = new SpannableStringBuilder(tipTag);
        ForegroundColorSpan fSpan = new ForegroundColorSpan(Color.parseColor("#EF354F"));
        RelativeSizeSpan sizeSpan =
                new RelativeSizeSpan(1.5f);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        tempFSB.setSpan(sizeSpan, 0, tipTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempFSB.setSpan(styleSpan, 0, tipTag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempFSB.setSpan(fSpan, 0, tempFSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempFSB.append("\n\n");
        tempFSB.append("预计费用");
        mTV_Riding_Money.setText(tempFSB);
//--------------second---------------
        SpannableStringBuilder tempSSB = new SpannableStringBuilder(tipType);
        ForegroundColorSpan sSpan = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        StyleSpan stypeType = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeTokenSpan =
                new RelativeSizeSpan(1.5f);
        tempSSB.setSpan(sizeTokenSpan, 0, tipType.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSSB.setSpan(sSpan, 0, tipType.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSSB.setSpan(stypeType, 0, tipType.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSSB.append("\n\n");
        tempSSB.append("骑行时间");
        tV_Riding_Time.setText(tempSSB);

        //-----------------tiird----------------
        SpannableStringBuilder trem = new SpannableStringBuilder(tipContent);
        ForegroundColorSpan clur = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        StyleSpan styl = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan fonSize =
                new  RelativeSizeSpan(1.5f);
        // All three spans are set before the tab is appended, so they end at tipContent's last
        // character.
        trem.setSpan(fonSize, 0, trem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trem.setSpan(styl, 0, trem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trem.setSpan(clur, 0, trem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trem.append("\t");
        trem.append("\n\n");
        trem.append("骑行距离");
        tV_Riding_time_Tip.setText(trem);
    }
     /**
      * Variant whose captions are 30分钟, 步行时间 and 距离起始位置; tipTag gets the unit 元 appended before
      * styling.
      */
     public static void setMainOrderTipString(String tipTag, String tipType, String tipContent, TextView mTV_Riding_Money, TextView tV_Riding_Time, TextView tV_Riding_time_Tip) {
        //--------fist--------------
        SpannableStringBuilder tempFSB = new SpannableStringBuilder(tipTag+"元");
        ForegroundColorSpan fSpan = new ForegroundColorSpan(Color.parseColor("#EF354F"));
        RelativeSizeSpan sizeSpan =
                new RelativeSizeSpan(1.5f);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        tempFSB.setSpan(sizeSpan, 0, tempFSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempFSB.setSpan(styleSpan, 0, tempFSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempFSB.append("\t");
        tempFSB.setSpan(fSpan, 0, tempFSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempFSB.append("\n\n");
        tempFSB.append("30分钟");
        mTV_Riding_Money.setText(tempFSB);
//--------------second---------------
        SpannableStringBuilder tempSSB = new SpannableStringBuilder(tipType);
        ForegroundColorSpan sSpan = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        StyleSpan stypeType = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan sizeTokenSpan =
                new RelativeSizeSpan(1.5f);
        tempSSB.setSpan(stypeType, 0, tempSSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSSB.setSpan(sizeTokenSpan, 0, tempSSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSSB.append("\t");
        // As in the first label, the colour span is set after the tab, so it covers the tab while
        // the size and bold spans do not.
        tempSSB.setSpan(sSpan, 0, tempSSB.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tempSSB.append("\n\n");
        tempSSB.append("步行时间");
        tV_Riding_Time.setText(tempSSB);

        //-----------------tiird----------------
        SpannableStringBuilder trem = new SpannableStringBuilder(tipContent);
        ForegroundColorSpan clur = new ForegroundColorSpan(Color.parseColor("#FF333333"));
        StyleSpan styl = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan fonSize =
                new  RelativeSizeSpan(1.5f);
        trem.setSpan(fonSize, 0, trem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trem.setSpan(styl, 0, trem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trem.append("\t");
        trem.setSpan(clur, 0, trem.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        trem.append("\n\n");
        trem.append("距离起始位置");
        tV_Riding_time_Tip.setText(trem);
    }
    /**
     * Returns the text before a 米 or 公里 suffix, for example "500米" becomes "500" and "1.2公里"
     * becomes "1.2". Any other ending returns null, and a null argument throws inside the try, is
     * printed and also returns null.
     */
    public static String getEndWith(String endS) {
            try {
                // The suffix 米 is one character and 公里 is two, which is why the cut lengths are 1
                // and 2.
                if (endS.endsWith("米")) {
                    return endS.substring(0, endS.length() - 1);
                } else if (endS.endsWith("公里")) {
                    return endS.substring(0, endS.length() - 2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return  null;
    }




}
