/*
 * Handles a long press on a gift code row. It puts that row's code on the system clipboard using
 * the adapter's context, then shows a 复制成功 toast.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnLongClickListener;

import cn.draritro.sdk.util.ToastUtil;

class CopyLongClickListener implements OnLongClickListener
{
    final GiftCodeListAdapter adapter;
    
    final String code;
    
    CopyLongClickListener(GiftCodeListAdapter adapter, String code)
    {
        this.adapter = adapter;
        this.code = code;
    }
    
    @Override
    public boolean onLongClick(View view)
    {
        try
        {
            ClipboardManager cm = (ClipboardManager)(adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE));
            cm.setText(code);
        }
        catch (Exception ex)
        {
            ClipboardManager cm = (ClipboardManager)(adapter.context
                    .getSystemService(Context.CLIPBOARD_SERVICE));
            cm.setText(code);
        }
        ToastUtil.show(adapter.context, "复制成功");
        // Returning true marks the long press as consumed, so the view does not go on to its own
        // long-click handling.
        return true;
    }
}
