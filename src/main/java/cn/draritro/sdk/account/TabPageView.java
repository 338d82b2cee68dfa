/*
 * Drives a tabbed area. buildLayout makes one tab and one page per shown banner item, and each
 * page change goes through PageChangeListener to loadTab, which fills the page the first time it
 * is needed. loadWebTab builds the web pages and tags each page container with its WebView, and
 * loadedTabs, keyed by tab name, stops a page from loading twice. loadTab also turns the
 * navigator's back action on or off from the selected page or the WebView's history. Clicks from
 * the account panel and the 更多 list are passed to listeners set from outside.
 */
package cn.draritro.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.adapter.DownloadListAdapter;
import cn.draritro.sdk.api.ApiClient;
import cn.draritro.sdk.entry.AdItem;
import cn.draritro.sdk.util.ClickLogUtil;
import cn.draritro.sdk.util.DimenUtil;
import cn.draritro.sdk.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A tab bar above a ViewPager. Tabs come from the login info's bannerList: only items with view
 * "0" get a tab and a page. Web tabs load on first view.
 */
public class TabPageView extends LinearLayout
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  private boolean initialized = false;
  /**
   * Set on the first 更多 selection, so its LoadPageTask starts only once.
   */
  private boolean moreLoaded=false;
  private boolean reserved=false;
  /**
   * Receives row clicks from the 更多 list through onItemClick; while it is null, those clicks are
   * dropped.
   */
  private AdapterView.OnItemClickListener itemClickListener;
  /**
   * Page containers for the named tabs; each stays null unless bannerList has that title with view
   * "0".
   */
  private LinearLayout forumLayout;
  private LinearLayout strategyLayout;
  private LinearLayout moreLayout;
  private LinearLayout serviceLayout;
  /**
   * Created only for an 账户 item with view "0"; refresh and showTab call it without a check, so
   * they need that tab.
   */
  public AccountPanel accountPage;
  private GiftPage giftPage;
  private String pendingUrl = "";
  
  /**
   * Built once in buildLayout from the login info's bbs plus user parameters, and loaded on the
   * first 论坛 selection.
   */
  private String forumUrl = "";
  /**
   * Target of onClick, which receives the account panel's clicks because this view is that panel's
   * click listener; it must be set before the first click.
   */
  private View.OnClickListener clickListener;
  
  public  Activity activity;
  public ViewPager pager;
  /**
   * TextView tabs in bar order, each tagged with its AdItem; PageChangeListener indexes this list
   * by page position.
   */
  public List tabViews;
  /**
   * Pages in the same order as tabViews; once a web page loads, its container is retagged with its
   * WebView.
   */
  public List pageViews;
  private ListView tabList;
  /**
   * Replaced by every loadWebTab and createListTab call, so it refers only to the most recently
   * created loading view.
   */
  LoadingView loadingView;
  /**
   * Index of the selected tab, set by the constructor and by PageChangeListener on each page
   * change.
   */
  public int currentTab;
  int pageIndex=1;
  public String pageUrl;
  public PagerAdapter pagerAdapter;
  
  /**
   * Adapter of the 更多 list, created with null data.
   */
  DownloadListAdapter menuAdapter;
  /**
   * Its back action is turned on or off by showTab and loadTab, depending on the selected page.
   */
  AccountView navigator;
  
  public TabPageView(Activity activity,int initialTab,AccountView navigator )
  {
    super(activity);
    setOrientation(VERTICAL);
    this.activity=activity;
    this.currentTab=initialTab;
    this.navigator=navigator;
    // buildLayout reads activity, currentTab and navigator, so those are assigned before it runs.
    buildLayout(activity);
  }
  
  /**
   * Field initializers run after super() and before the constructor body, so this is already set
   * when buildLayout reaches createListTab.
   */
  private AbsListView.OnScrollListener scrollListener=new MoreListScrollListener(this);
  
  FooterView footerView;
  
  /**
   * Creates a WebView for url inside targetLayout, followed by a fresh LoadingView that fills the
   * same space; WebPageClient gets both the url and the view. Back is turned off here, and loadTab
   * then sets it from the view's history.
   */
  private View loadWebTab(String url, LinearLayout targetLayout) {
	  WebView webView=new WebView(activity);
	  webView.setVerticalScrollBarEnabled(true);
	  webView.getSettings().setSupportZoom(false);
	  webView.getSettings().setSaveFormData(true);
	  webView.getSettings().setSavePassword(false);
	  webView.getSettings().setDefaultTextEncodingName("UTF-8");
	  webView.getSettings().setJavaScriptEnabled(true);
	  navigator.setBackEnabled(false);
	  webView.setWebViewClient(new  WebPageClient(this, url, webView));
	  webView.setWebChromeClient(new WebChromeClient());
	  webView.loadUrl(url);
	  // Stays GONE until the client shows it. Until then the loading view is what the user
	  // sees.
	  webView.setVisibility(View.GONE);
	  // Moves the container's AdItem tag onto the WebView and tags the container with the WebView,
	  // which loadTab reads back through pageViews.
	  webView.setTag(targetLayout.getTag());
	  targetLayout.setTag(webView);
	  targetLayout.addView(webView,-1,-1);
	  loadingView=new LoadingView(activity);
	  loadingView.showLoading();
	  targetLayout.addView(loadingView,-1,-1);
	  return webView;
  }
  
  /**
   * Unselected style: resetTabStyle restores the same text and background colors set here.
   */
  private TextView createTab(String title)
  {
    TextView tab = new TextView(activity);
    tab.setText(title);
    tab.setTextSize(18.0F);
    tab.setTextColor(-8157302);
    tab.setBackgroundColor(-12039089);
    tab.setGravity(Gravity.CENTER);
    return tab;
  }

  /**
   * Selected style, applied by PageChangeListener to the tab at the selected position.
   */
  final void highlightTab(TextView view) {
	  view.setBackgroundColor(-11052194);
	  view.setTextColor(-2433311);
  }

  /**
   * Builds the 更多 page: a LoadingView, then a ListView with a FooterView, a DownloadListAdapter
   * and a MoreListScrollListener for loading more rows. Row clicks reach onItemClick.
   */
  private LinearLayout createListTab() {
	  LinearLayout layout=new LinearLayout(activity);
	  loadingView=new LoadingView(activity);
	  loadingView.showLoading();
	  layout.addView(loadingView,-1,-1);
	  tabList=new ListView(activity);
	  tabList.setFadingEdgeLength(0);
	  activity.getResources().getDrawable(
				activity.getResources().getIdentifier("kkk_dialog_line", "drawable", 
						activity.getPackageName()));
	  tabList.setDivider(null);
	  tabList.setOnItemClickListener(this);
	  // Pressed rows show a three-color gradient from top to bottom.
	  GradientDrawable drawable=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] { -15358225,-12011278, -9713672 });
	  tabList.setSelector(drawable);
	  footerView=new FooterView(activity);
	  tabList.addFooterView(footerView);
	  menuAdapter=new  DownloadListAdapter(activity, null);
	  tabList.setAdapter(menuAdapter);
	  tabList.setOnScrollListener(scrollListener);
	  tabList.setOnItemClickListener(this);
	  layout.addView(tabList, -1,-1);
	  return layout;
  }
  
  	public void refresh() {
  		accountPage.refreshChangePassword();
  	}
  
	/**
	 * Opens a panel on the account page. Panel 5 turns the back action off and any other index
	 * turns it on, the same rule loadTab applies using getCurrentPage.
	 */
	public void showTab(int index) {
		if (index == 5) {
			navigator.setBackEnabled(false);
		} else {
			navigator.setBackEnabled(true);
		}
		accountPage.showPanel(index);
	}
  
  /**
   * Builds a tab and a page for each bannerList item with view "0", in matching order, so tab i and page
   * i are at the same index.
   */
  void buildLayout(Context context) {
    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(VERTICAL);
    layout.setGravity(Gravity.LEFT);
    // Full width with wrap-content height, for the holder of the tab bar.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
    addView(layout, params);

    LinearLayout tabBar = new LinearLayout(activity);
    tabBar.setOrientation(HORIZONTAL);
    tabBar.setGravity(Gravity.LEFT);
    // The bar is 40 dp high, converted to pixels for this screen.
    LinearLayout.LayoutParams barParams = 
    	new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DimenUtil.dip2px(context, 40));
    layout.addView(tabBar, barParams);
    // Every tab gets weight 1, so the tabs split the bar width evenly; with three tabs, each takes
    // a third.
    LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    weightParams.weight = 1.0F;
    tabViews = new ArrayList();
    pageViews = new ArrayList();

    // Maps a tab name to whether its web page has been loaded. Web tabs start at false, and names
    // repeated in bannerList share one entry.
    loadedTabs = new HashMap();
    int index = 0;
    // Items that are not view "0" fall through every branch and add neither a tab nor a page.
    for (int i = 0; i < KkkService.getLoginInfo(activity).bannerList.size(); i++) {
      AdItem adItem = (AdItem)KkkService.getLoginInfo(activity).bannerList.get(i);
      TextView tab;
      // Only items with view "0" add a tab and raise index. index is the tab's position, not i.
      if (adItem.view.equals("0")) {
        tab = createTab(adItem.name);
        tab.setTextSize(16.0F);
        tab.setOnClickListener(new ItemClickListener(this, index));
        tabBar.addView(tab, weightParams);
        tabViews.add(tab);
        tab.setTag(adItem);
        index++;
      }
      // Each known title gets its own layout. Any other title becomes a generic web tab that loads
      // info.goUrl.
      if ((adItem.name.equals("攻略")) && (adItem.view.equals("0"))) {
        strategyLayout = new LinearLayout(activity);
        strategyLayout.setTag(adItem);
        loadedTabs.put(adItem.name, Boolean.valueOf(false));
        pageViews.add(strategyLayout);
      } else if ((adItem.name.equals("客服")) && (adItem.view.equals("0"))) {
        serviceLayout = new LinearLayout(activity);
        serviceLayout.setTag(adItem);
        loadedTabs.put(adItem.name, Boolean.valueOf(false));
        pageViews.add(serviceLayout);
      } else if ((adItem.name.equals("论坛")) && (adItem.view.equals("0"))) {
        forumLayout = new LinearLayout(activity);
        forumLayout.setTag(adItem);
        pageViews.add(forumLayout);
        loadedTabs.put(adItem.name, Boolean.valueOf(false));
        
        // Computed now but loaded into forumLayout only on the first 论坛 selection.
        forumUrl=ApiClient.getInstance(activity).appendUserParams(KkkService.getLoginInfo(activity).bbs);
		LogUtil.log("bbsurl:"+forumUrl);
      }else if ((adItem.name.equals("礼包")) && (adItem.view.equals("0"))) {
		  // GiftPage and AccountPanel supply ready-made views; only those views go into pageViews.
		  giftPage=new GiftPage(activity, this);
    	  giftPage.view.setTag(adItem);
    	  pageViews.add(giftPage.view);
      } else if ((adItem.name.equals("账户")) && (adItem.view.equals("0"))) {
    	  accountPage=new AccountPanel(context);
    	  // Clicks in the account panel come to onClick here and go on to clickListener.
    	  accountPage.setClickListener(this);
    	  accountPage.scrollView.setTag(adItem);
    	  pageViews.add(accountPage.scrollView);
      } else if ((adItem.name.equals("更多")) && (adItem.view.equals("0"))) {
        moreLayout = createListTab();
        moreLayout.setTag(adItem);
        pageViews.add(moreLayout);
      } else if (adItem.view.equals("0")) {
        // loadTab later fills it with the item's goUrl.
        LinearLayout webTabLayout = new LinearLayout(activity);
        webTabLayout.setTag(adItem);
        loadedTabs.put(adItem.name, Boolean.valueOf(false));
        pageViews.add(webTabLayout);
    }
      
     
    }
    pager=new ViewPager(activity);
    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    addView(pager);
    pagerAdapter=new ViewPagerAdapter(this, pageViews);
    pager.setAdapter(pagerAdapter);
    // The listener is bound before setCurrentItem, so any selection event from that call reaches
    // PageChangeListener.
    bindPageListener();
    pager.setCurrentItem(currentTab);
    
    // The block runs only when the first bannerList item is "攻略" with view "0". Any other tab 0
    // goes through the page listener by hand in the else branch.
    if((currentTab==0) && ((AdItem)KkkService.getLoginInfo(activity).bannerList.get(0)).name.equals("攻略")&&
    		((AdItem)KkkService.getLoginInfo(activity).bannerList.get(0)).view.equals("0")
    )
	{
    	// Mirrors the 攻略 branch of loadTab: it loads the strategy page once, then highlights tab 0
    	// and logs the view.
    	if (!((Boolean)loadedTabs.get("攻略")).booleanValue()) {
			String gonglue=KkkService.getLoginInfo(activity).gonglue;
			loadWebTab(gonglue,strategyLayout);
			loadedTabs.put("攻略", true);
		}
		highlightTab((TextView)tabViews.get(0));
		ClickLogUtil.logClick(activity,"攻略(视图)点击");
	}else {
		pager.setCurrentItem(currentTab);
		// The isEmpty check keeps onPageSelected(0) from reading tabViews.get(0) when no item had
		// view "0".
		if (currentTab == 0 && !tabViews.isEmpty()) {
			new PageChangeListener(this).onPageSelected(0);
		}
	}
  }
  
  public void setClickListener(View.OnClickListener listener) {
	    clickListener = listener;
	  }
  public void setItemClickListener(AdapterView.OnItemClickListener listener)
  {
    itemClickListener = listener;
  }
  
  protected void resetTabStyle(TextView textView) {
	  textView.setTextColor(-8157302);
	  textView.setBackgroundColor(-12039089);
  }
  
  /**
   * Fills the page for the selected tab, chosen by the AdItem tagged on tabView; index must be
   * that tab's position in pageViews. Web pages load once per name, the gift page is reshown on
   * every selection, and 更多 starts its loader once. The back action and soft keyboard are updated
   * afterwards.
   */
  protected void loadTab(TextView tabView, int index) {
	  AdItem info = (AdItem)tabView.getTag();
	    if ((info.name.equals("攻略")) && (info.view.equals("0"))) {
	      if (!((Boolean)loadedTabs.get(info.name)).booleanValue()) {
	          String gonglue=KkkService.getLoginInfo(activity).gonglue;
	          loadWebTab(gonglue,strategyLayout);
	          loadedTabs.put(info.name, Boolean.valueOf(true));
	        }
	        ClickLogUtil.logClick(activity,"攻略(视图)点击");
	    } else if ((info.name.equals("客服")) && (info.view.equals("0"))) {	
	    	// The address goes through getAccountUrl on each selection but is loaded only the
	    	// first time.
	    	String url = "https://api.sdk.example/?ct=onlineservice&ac=question";
	        url = ApiClient.getInstance(activity).getAccountUrl(url);
	        if (!((Boolean)loadedTabs.get(info.name)).booleanValue()) {
	          loadWebTab(url,serviceLayout);
	          loadedTabs.put(info.name, Boolean.valueOf(true));
	        }
	      
	        ClickLogUtil.logClick(activity,"客服(视图)点击");
	    }else if ((info.name.equals("论坛")) && (info.view.equals("0"))) {
	        if (!((Boolean)loadedTabs.get(info.name)).booleanValue()) {
	          loadWebTab(forumUrl,forumLayout);
	          loadedTabs.put(info.name, Boolean.valueOf(true));
	        }
	        ClickLogUtil.logClick(activity,"论坛(视图)点击");
	    } else if ((info.name.equals("礼包")) && (info.view.equals("0"))) {
	    	  // Shows page 1 of the gift list every time this tab is selected.
	    	  giftPage.showPage(activity, 1);
	    	  navigator.setBackEnabled(false);
	  	      
	    	  
	    	  ClickLogUtil.logClick(activity,"礼包(视图)点击");
	    } else if ((info.name.equals("账户")) && (info.view.equals("0"))) {
	  	      ClickLogUtil.logClick(activity,"账户(视图)点击");
	  	    // Panel 5 turns back off, as in showTab.
	  	    if(accountPage.getCurrentPage()==5){
	  	    	navigator.setBackEnabled(false);
	  	    }else{
	  	    	navigator.setBackEnabled(true);
	  	    }
	    } else if ((info.name.equals("更多")) && (info.view.equals("0"))) {
	  	    if(!moreLoaded){
	  	    	 moreLoaded=true;
	  	    	// moreLoaded is set first, so a second 更多 selection starts no second LoadPageTask.
	  	    	new LoadPageTask(this, activity,"1").execute(new Void[0]);
	  	    }
	  
	    }else{
	  	    if (!((Boolean)loadedTabs.get(info.name)).booleanValue()) {
	  	    // Uses the page at index, so index must be this tab's position in pageViews.
	  	    loadWebTab(info.goUrl, (LinearLayout)pageViews.get(index));
	  	    loadedTabs.put(info.name, Boolean.valueOf(true));
	  	     }
	    }
	    
	    // Only web pages reach this block; the three excluded tabs have no WebView.
	    if((!info.name.equals("账户"))
	    		&&(!info.name.equals("礼包"))
	    		&&(!info.name.equals("更多"))
	    		){
	    
	    // After loadWebTab, the container's tag is its WebView.
	    WebView  webView=(WebView)((View)pageViews.get(index)).getTag();
	    boolean customGoback=false;
	    
	    // With no WebView, customGoback stays false and back is turned off.
	    if(webView!=null){
	    	customGoback=webView.canGoBack();
	    }
	    if(customGoback)
	    	navigator.setBackEnabled(true);
	    else {
			navigator.setBackEnabled(false);
		}
	    }
	    // Hides the soft keyboard on every tab except 账户, and only while some view has focus.
	    if(!info.name.equals("账户"))
	    { 
	    	if(activity.getCurrentFocus()!=null){
	    	 InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	         imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
	    	}
    }
  }
  private HashMap loadedTabs;
  /**
   * buildLayout calls this once; calling it again replaces the listener with a fresh
   * PageChangeListener.
   */
  public void bindPageListener()
  {
    pager.setOnPageChangeListener(new PageChangeListener(this));
  }
  
  public void onClick(View view)
  {
    this.clickListener.onClick(view);
  }

  public void onItemClick(AdapterView<?> parent, View view,
		int position, long id) {
	  
	  if (itemClickListener != null) {
	      itemClickListener.onItemClick(parent, view, position, id);
	  }	
  }
}
