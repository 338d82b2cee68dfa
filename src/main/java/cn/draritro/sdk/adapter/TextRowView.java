/*
 * Builds a one-line row in code: a vertical LinearLayout with 5dp vertical padding and a selector
 * background. Inside is a horizontal inner layout holding an 18sp single-line title TextView with
 * a 14dp left margin.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.sdk.util.DimenUtil;
import cn.draritro.sdk.util.FormatValidator;

class TextRowView extends LinearLayout
{
    public TextView titleView;
    
    public TextRowView(Context context)
    {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, DimenUtil.dip2px(context, 5), 0, DimenUtil.dip2px(context, 5));
        // 设置点击效果
        setBackgroundDrawable(FormatValidator.createSelectorDrawable(context, 0xfff6f6f6, 0xffffffff));
        
        LinearLayout layout = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the inner layout spans the row's width
        // and wraps its height.
        addView(layout, -1, -2);
        LayoutParams params = new LayoutParams(-2, -2);
        
        // 赋值
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setHorizontallyScrolling(true);
        // 设置参数
        params.weight = 1f;
        // Weight 1 lets the title take the inner layout's spare width.
        params.leftMargin = DimenUtil.dip2px(context, 14);
        titleView.setTextSize(18);
        titleView.setTextColor(0xffff8011);
        layout.addView(titleView, params);
    }

}
