/*
 * Backs a list of GameItem download rows, each showing rating, type, size, name, icon and one
 * action button. The button's text and background come from whether the APK file already exists
 * and from the state of any DownloadManager task with the same game id. A click installs an
 * existing APK, resumes or restarts a matching task, or starts a new one. Those tasks carry the
 * shared StatusListener, whose status changes post to refreshHandler so the rows rebind. Missing
 * icons are fetched by separate DownloadTasks with a ProgressListener, and decoded icons go into
 * the shared BitmapCache keyed by file path.
 */
package cn.draritro.sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import cn.draritro.sdk.account.DownloadItemView;
import cn.draritro.sdk.download.DownloadCallback;
import cn.draritro.sdk.download.DownloadManager;
import cn.draritro.sdk.download.DownloadTask;
import cn.draritro.sdk.task.TaskExecutor;
import cn.draritro.sdk.entry.GameItem;
import cn.draritro.sdk.util.BitmapCache;
import cn.draritro.sdk.util.FileUtil;
import cn.draritro.sdk.util.FormatValidator;
import cn.draritro.sdk.util.LogUtil;
import cn.draritro.sdk.util.ShapeUtil;
import cn.draritro.sdk.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The adapter is the single click listener for every row's action button; which game was clicked
 * is read back from the button tag that bindView sets.
 */
public class DownloadListAdapter extends BaseAdapter implements OnClickListener
{
    // 默认的图标
    protected Drawable defaultIcon;
    
    // 数据源
    private List items;
    
    // 已经请求下载的
    private Set requestedIds = new HashSet();
    
    // 已经加载的图片文件根据位置索引
    private Map fileByPosition = new HashMap();
    
    // 上下文
    Context context;
    
    // 图标缓存
    private BitmapCache bitmapCache;
    
    // 是否开启脱机模式
    private boolean offlineMode;
    
    // 屏幕密度
    private int screenDensity = 0;
    
    // 任务管理器
    private DownloadManager downloadManager;
    
    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * creates the adapter. Download callbacks only call sendEmptyMessage(0) on it, so
     * notifyDataSetChanged runs on that thread, whichever thread the callback fired on.
     */
    Handler refreshHandler = new RefreshHandler(this);
    
    /**
     * 创建默认适配器
     * @param context
     *            上下文
     * @param items
     *            数据
     */
    public DownloadListAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
        this.bitmapCache = BitmapCache.getInstance(context);
        // 获取屏幕信息
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // densityDpi is kept for loadDrawable, which scales every icon against a 240 dpi base.
        screenDensity = metrics.densityDpi;
        
        // 初始化默认图标
        defaultIcon = context.getResources().getDrawable(
            context.getResources().getIdentifier("kkk_default", "drawable", context.getPackageName()));
        downloadManager = DownloadManager.getInstance(context);
    }
    
    // 按钮监听
    @Override
    public void onClick(View view)
    {
        // The tag is the GameItem bound in bindView; a button that was never bound has no tag, and
        // its click does nothing.
        GameItem game = (GameItem)view.getTag();
        if (game != null)
        {
            // An APK already on storage takes precedence over any task state: it is installed and
            // no task is touched.
            File file = FileUtil.getApkFile(game, game.goUrl);
            if (FileUtil.exists(file))
            {
                // 安装已下载的APK
                FormatValidator.installApk(context, FileUtil.getApkFile(game, game.goUrl));
                return;
            }
            
            // Only the first task whose game id equals the parsed item id is acted on; game.id
            // must parse as an int or Integer.parseInt throws.
            Iterator iterator = downloadManager.getTasks().iterator();
            while (iterator.hasNext())
            {
                DownloadTask downloadTask = (DownloadTask)iterator.next();
                if (downloadTask.getGameId() == Integer.parseInt(game.id))
                {
                    // Reattaching downloadListener makes this task's later status changes refresh
                    // this adapter.
                    downloadTask.setCallback(downloadListener);
                    // Statuses 3 and 5 resume the task, and 4 installs the APK if the file exists
                    // or else downloads again. Status 6 starts a fresh download, and any other
                    // status, such as 0 to 2 shown as 正在下载, leaves the task as it is.
                    switch (downloadTask.getStatus())
                    {
                        case 3:
                            downloadTask.resume();
                            break;
                        case 5:
                            downloadTask.resume();
                            break;
                        case 4:
                            if (FileUtil.exists(FileUtil.getApkFile(game, game.goUrl)))
                            {
                                FormatValidator.installApk(context, FileUtil.getApkFile(game, game.goUrl));
                            }
                            else
                            {
                                startDownload(game);
                            }
                            break;
                        case 6:
                            startDownload(game);
                            break;
                        default:
                            break;
                    }
                    // Returning here keeps a matched task from falling through to the new download
                    // below.
                    return;
                }
            }
            // Reached only when neither an APK nor a matching task exists for this game.
            startDownload(game);
        }
    }
    
    @Override
    public int getCount()
    {
        // A null items list yields zero rows, so the list never asks getItem or getView for a
        // position.
        return items == null ? 0 : items.size();
    }
    
    public Drawable getDefaultIcon()
    {
        return defaultIcon;
    }
    
    /**
     * 下载图标
     * @param iconUrl
     */
    public void downloadIcon(int gameId, int position, String iconUrl)
    {
        // Nothing is fetched for a null URL, in offline mode, or for a position already requested.
        if (iconUrl == null)
        {
            return;
        }
        // 如果是脱机模式不进行图标获取
        if (offlineMode)
        {
            return;
        }
        // Requests are remembered by list position, not game id, and the set is never cleared.
        // Each position therefore triggers at most one icon download for the adapter's lifetime,
        // even when the mark is set and the icon file then resolves to null.
        if (requestedIds.contains(position))
        {
            return;
        }
        requestedIds.add(position);
        
        // 查看是否存在
        File file = FileUtil.getIconFile(gameId, iconUrl);
        if (file == null)
        {
            return;
        }
        // 创建任务
        DownloadTask downloadTask = new DownloadTask(context, iconUrl, file, 0);
        // When this icon task reports status 4, ProgressListener posts a refresh, and the rebind
        // then finds the file through loadIcon.
        downloadTask.setCallback(new ProgressListener(this));
        downloadTask.start();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        DownloadItemView itemView = null;
        if (view == null)
        {
            itemView = new DownloadItemView(context);
            // The row view is stored as its own tag, so a recycled view is cast straight back from
            // getTag.
            itemView.setTag(itemView);
            view = itemView;
        }
        else
        {
            itemView = (DownloadItemView)view.getTag();
        }
        // Set on every bind so recycled rows keep routing clicks to this adapter.
        itemView.actionButton.setOnClickListener(this);
        bindView(position, itemView);
        return view;
    }
    
    protected void bindView(int position, View view)
    {
        // A null entry leaves the recycled view showing whatever it last held.
        GameItem gameItem = (GameItem)items.get(position);
        if (gameItem != null)
        {
            DownloadItemView itemView = (DownloadItemView)view;
            
            // star is parsed as a float and truncated, so "4.5" shows a rating of 4; a non-numeric
            // star throws NumberFormatException.
            itemView.setRating((int)Float.parseFloat(gameItem.star));
            itemView.setDetails(gameItem.type, gameItem.size);
            itemView.setName(gameItem.name);
            // If no icon is decoded yet, the default icon is shown and a download is requested;
            // the refresh after that download rebinds the row with the real icon.
            Drawable icon = loadIcon(Integer.parseInt(gameItem.id), position, gameItem.icon);
            if (icon == null)
            {
                icon = getDefaultIcon();
                downloadIcon(Integer.parseInt(gameItem.id), position, gameItem.icon);
            }
            itemView.setIcon(icon);
            itemView.actionButton.setTag(gameItem);
            // Each rebind first resets the button to the 免费下载 look, because a recycled row still
            // carries the previous item's button; the checks below override it.
            itemView.actionButton.setBackgroundDrawable(FormatValidator.createRoundDrawable(context, 0xffff7e00, 0xffe27000, 7));
            itemView.actionButton.setText("免费下载");
            // A downloaded APK takes precedence over any task and turns the button into 点击安装.
            File file = FileUtil.getApkFile(gameItem, gameItem.goUrl);
            // 判断APK是否已经下载
            boolean apkFlag = FileUtil.exists(file);
            if (apkFlag)
            {
                itemView.actionButton.setBackgroundDrawable(FormatValidator.createGradientDrawable(context, 0xff0b9ee0, 0xff4ebdef));
                itemView.actionButton.setText("点击安装");
                return;
            }
            
            DownloadTask currentDownloadTask = null;
            // The first task with this game id sets the button; with none, the default 免费下载 look
            // stays. A found task is given downloadListener before the switch, so a task the
            // manager already held also refreshes this list when its status changes.
            Iterator iterator = downloadManager.getTasks().iterator();
            while (iterator.hasNext())
            {
                DownloadTask downloadTask = (DownloadTask)iterator.next();
                if (downloadTask.getGameId() == Integer.parseInt(gameItem.id))
                {
                    currentDownloadTask = downloadTask;
                    break;
                }
            }
            // 如果为空，
            if (currentDownloadTask == null)
            {
                return;
            }
            else
            {
                // 根据任务状态更新按钮
                currentDownloadTask.setCallback(downloadListener);
                // Statuses 0 to 2 show 正在下载, and 3 and 5 show 继续下载, matching the resume in
                // onClick. Status 4 shows 点击安装 only while the APK file exists, and 6 falls back to
                // 免费下载, matching onClick's restart.
                switch (currentDownloadTask.getStatus())
                {
                    case 0:
                    case 1:
                    case 2:
                        itemView.actionButton.setBackgroundDrawable(ShapeUtil.createShape(0xffadadad, 7, 0));
                        itemView.actionButton.setText("正在下载");
                        return;
                    case 3:
                    case 5:
                        itemView.actionButton.setBackgroundDrawable(FormatValidator.createRoundDrawable(context, 0xffff7e00, 0xffe27000, 7));
                        itemView.actionButton.setText("继续下载");
                        return;
                    case 4:
                        file = FileUtil.getApkFile(gameItem, gameItem.goUrl);
                        // 判断APK是否存在
                        if (FileUtil.exists(file))
                        {
                            itemView.actionButton.setBackgroundDrawable(FormatValidator.createGradientDrawable(context, 0xffe04e3e, 0xffe75b4c));
                            itemView.actionButton.setText("点击安装");
                            return;
                        }
                        else
                        {
                            itemView.actionButton.setBackgroundDrawable(FormatValidator.createRoundDrawable(context, 0xffff7e00, 0xffe27000, 7));
                            itemView.actionButton.setText("免费下载");
                            return;
                        }
                    case 6:
                        itemView.actionButton.setBackgroundDrawable(FormatValidator.createRoundDrawable(context, 0xffff7e00, 0xffe27000, 7));
                        itemView.actionButton.setText("免费下载");
                        return;
                    default:
                        break;
                }
            }
            
        }
    }
    
    // 开始下载
    private void startDownload(GameItem game)
    {
        File file = FileUtil.getApkFile(game, game.goUrl);
        // 判断SDcard中是否有下载目录
        if (file == null)
        {
            ToastUtil.show(context, "您手机没有挂载SDcard，没法保存下载内容！\n如果您手机正在连接着USB，可以试试断开USB连接，然后重新下载！");
            return;
        }
        // The report is queued on TaskExecutor and does not wait on or depend on how the download
        // turns out.
        TaskExecutor.getInstance().execute(new ReportTask(this));
        LogUtil.log("APKFile path" + file.getAbsolutePath());
        // 创建任务
        DownloadTask downloadTask = new DownloadTask(context, game.goUrl, file, 1);
        downloadTask.setCallback(downloadListener);
        downloadTask.setGameId(Integer.parseInt(game.id));
        downloadTask.setDownloadType(1);
        downloadTask.setName(game.name);
        downloadTask.setChannel("1");
        downloadTask.start();
    }
    
    private Drawable loadDrawable(File file)
    {
        // 从文件中获取
        if (file == null)
        {
            return null;
        }
        Drawable drawable = null;
        // The cache key is the file path, the same key decodeBitmap uses when storing.
        Bitmap bitmap = bitmapCache.get(file.getPath());
        // In offline mode an uncached icon is never decoded from disk; the default icon is
        // returned instead.
        if (bitmap == null && offlineMode)
        {
            return defaultIcon;
        }
        // 如果为空则从文件中获取
        if (bitmap == null)
        {
            if (file.exists() && file.isFile())
            {
                bitmap = decodeBitmap(file);
            }
        }
        if (bitmap != null)
        {
            // The target density is screenDensity squared over 240. At 240 dpi it stays 240, at
            // 320 dpi it is (int)(320 * 1.333…) = 426, and at 480 dpi it is 960.
            drawable = new BitmapDrawable(bitmap);
            // 以240dpi为基准缩放
            ((BitmapDrawable)drawable).setTargetDensity((int)(screenDensity * (screenDensity * 1F / 240)));
        }
        // Returns null when the icon is neither cached nor on storage, which makes bindView
        // request a download.
        return drawable;
    }
    
    // 状态变化时刷新界面
    private DownloadCallback downloadListener = new StatusListener(this);
    
    public void addItems(List items)
    {
        // A null argument is ignored, and a null list is replaced by a new ArrayList before
        // appending. No notifyDataSetChanged is called here, so the list redraws only when
        // something else triggers it.
        if (items == null)
        {
            return;
        }
        if (this.items == null)
        {
            this.items = new ArrayList();
        }
        this.items.addAll(items);
    }
    
    public Drawable loadIcon(int gameId, int position, String iconUrl)
    {
        // A null icon file yields null. bindView then shows the default icon and calls
        // downloadIcon, which gets the same null file and stops.
        File file = FileUtil.getIconFile(gameId, iconUrl);
        if (file == null)
        {
            return null;
        }
        fileByPosition.put(position, file);
        return loadDrawable(file);
    }
    
    private Bitmap decodeBitmap(File f)
    {
        Bitmap bitmap = null;
        if (f != null && f.exists() && !f.isDirectory())
        {
            // Directories and missing files skip decoding and return null.
            bitmap = BitmapFactory.decodeFile(f.getPath());
            // 加入缓存
            bitmapCache.put(f.getPath(), bitmap);
        }
        return bitmap;
    }
}
