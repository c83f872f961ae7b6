/*
 * Builds the home screen of the movie app: a banner slider, three horizontal movie lists by
 * category, buttons that open a full list for each category, two banner ads, social and store
 * links, and an options menu with share, rate, feedback and about actions. onCreate does all the
 * wiring in a fixed order: it inflates the layout, binds the views, installs the toolbar, fills
 * the slider, loads the ads, then attaches adapters and listeners. The ad views are stored in
 * fields by setUpAd. The pause, resume and destroy overrides read those fields to pass each
 * lifecycle event on to both ads.
 */
package com.pellenix.tamiloldmovies.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.adapter.MovieHitsAdapter
import com.pellenix.tamiloldmovies.data.MovieData
import com.pellenix.tamiloldmovies.utils.OnItemClickListener
import com.pellenix.tamiloldmovies.utils.addOnItemClickListener

class MainActivity : AppCompatActivity() {

    /**
     * Every lateinit view here is bound in onCreate by findViewById, so reading one before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var imageSlider: ImageSlider
    private lateinit var rvMgrMovies: RecyclerView
    private lateinit var rvSivajiMovies: RecyclerView
    private lateinit var rvSuperMovies: RecyclerView
    private lateinit var btnAllMGR: Button
    private lateinit var btnAllSivaji: Button
    private lateinit var btnAllPopular: Button
    private lateinit var layoutTwitter: LinearLayout



    private lateinit var layoutMoreApps: LinearLayout
    private lateinit var layoutYoutube: LinearLayout



    private val data = MovieData()
    /**
     * Both ad fields stay null until setUpAd assigns them, which is why the lifecycle overrides
     * test mAdView before forwarding calls.
     */
    var mAdView: AdView? =null
    var mAdView2: AdView? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the findViewById calls below, otherwise each lookup
        // returns null and assigning it to a non-null lateinit view fails.
        setContentView(R.layout.activity_main)

        //View initialize
        toolbar = findViewById(R.id.toolbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing)
        appBarLayout = findViewById(R.id.appbar)
        imageSlider = findViewById(R.id.image_slider)
        rvMgrMovies = findViewById(R.id.rv_mgr_hits)
        rvSivajiMovies = findViewById(R.id.rv_sivaji_hits)
        rvSuperMovies = findViewById(R.id.rv_super_hits)
        btnAllMGR = findViewById(R.id.btn_all_mgr)
        btnAllSivaji = findViewById(R.id.btn_all_sivaji)
        btnAllPopular = findViewById(R.id.btn_all_popular)

        layoutMoreApps = findViewById(R.id.layout_more_apps)
        layoutTwitter = findViewById(R.id.layout_twitter)
        layoutYoutube = findViewById(R.id.layout_youtube)


        // Making the toolbar the action bar is what lets the items inflated in onCreateOptionsMenu
        // appear on it.
        setSupportActionBar(toolbar)

        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE)

        //Setup slider
        setupSlider()


        //Ad initialize
        setUpAd()

        //Recycler view Adapter
        rvMgrMovies.adapter = MovieHitsAdapter(this, MovieData.TYPE_MGR)
        // Each list gets its own adapter keyed by a category constant. The matching click listener
        // below sends the same constant, so the detail screen is told the category of the list
        // that was tapped.
        rvSivajiMovies.adapter = MovieHitsAdapter(this, MovieData.TYPE_SIVAJI)
        rvSuperMovies.adapter = MovieHitsAdapter(this, MovieData.TYPE_POPULAR)

        //Movie click listener
        rvMgrMovies.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(this@MainActivity, ViewMovieActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("type", MovieData.TYPE_MGR)
                startActivity(intent)
                // Called right after startActivity so the new screen uses these slide animations
                // instead of the default transition.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })

        rvSivajiMovies.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(this@MainActivity, ViewMovieActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("type", MovieData.TYPE_SIVAJI)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })

        rvSuperMovies.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(this@MainActivity, ViewMovieActivity::class.java)
                intent.putExtra("id", position)
                intent.putExtra("type", MovieData.TYPE_POPULAR)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })

        // Each "all" button opens the full list screen with a display title and the category
        // constant, following the same key convention as the row clicks.
        btnAllMGR.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@MainActivity, MovieListActivity::class.java)
                intent.putExtra("title", "M.G.R Movies")
                intent.putExtra("type", MovieData.TYPE_MGR)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })

        btnAllSivaji.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@MainActivity, MovieListActivity::class.java)
                intent.putExtra("title", "Sivaji  Movies")
                intent.putExtra("type", MovieData.TYPE_SIVAJI)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })

        btnAllPopular.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@MainActivity, MovieListActivity::class.java)
                intent.putExtra("title", "Popular  Movies")
                intent.putExtra("type", MovieData.TYPE_POPULAR)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })

        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The bar counts as collapsed only when the scroll offset equals the full scroll
                // range. For example, with totalScrollRange 300, an offset of -300 gives 0 and
                // shows the app name, while -150 gives -150 and sets the blank title.
                if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    //  Collapsed
                    collapsingToolbarLayout.title = resources.getString(R.string.app_name)
                } else {
                    //Expanded
                    collapsingToolbarLayout.title = " "
                }
            }
        })

        layoutTwitter.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent: Intent
                try {
                    // getPackageInfo throws when the Twitter app is not installed. The catch then
                    // swaps in the web profile URL, so the app scheme is only used when the app
                    // exists.
                    packageManager
                        .getPackageInfo("com.twitter.android", 0)
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twitter://user?screen_name=examplestudio")
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } catch (e: Exception) {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/examplestudio")
                    )
                }
                startActivity(intent)
            }
        })

        // Plain view intents: the system picks whichever installed app handles the URL.
        layoutMoreApps.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
                    )
                )
            }
        })

        layoutYoutube.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://bit.ly/LINK_ID")
                    )
                )
            }
        })


    }

    private fun setUpAd() {

        // The !! assertions require both ad views to exist in activity_main. If either id is
        // missing, setup throws here.
        mAdView = findViewById<AdView>(R.id.adView)
        mAdView2 = findViewById<AdView>(R.id.adViewSecond)
        // One built request is reused to load both banners.
        val adRequest = AdRequest.Builder().build()
        mAdView!!.loadAd(adRequest)
        mAdView2!!.loadAd(adRequest)
    }

    private fun setupSlider() {
        var imageList = ArrayList<SlideModel>()

        // Each slide is a local drawable with an empty caption.
        imageList.add(SlideModel(R.drawable.banner1, ""))
        imageList.add(SlideModel(R.drawable.banner2, ""))
        imageList.add(SlideModel(R.drawable.banner3, ""))

        // CENTER_CROP fills the slider area and crops any overflow instead of letting the image
        // size change the slider.
        imageSlider.setImageList(imageList, ScaleTypes.CENTER_CROP)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Dispatches by menu item id. Ids that match none of these four branches fall through with
        // no action.
        if (id == R.id.action_share) {
            shareApp()
        } else if (id == R.id.action_rateus) {
            rateApp()
        } else if (id == R.id.action_feedback) {
            feedback()
        } else if (id == R.id.action_about) {
            showAbout()
        }
        // Returns the superclass result even for the four handled items, rather than true.
        return super.onOptionsItemSelected(item)
    }


    private fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // NEW_DOCUMENT together with MULTIPLE_TASK opens the chooser's target in a task of its
        // own. NO_HISTORY keeps that activity out of the history once the user leaves it.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "Tamil Old Movies")
        var shareMessage = "Tamil Old Movies\n\n"
        shareMessage += "To watch your favorite old tamil movies.\n\n"
        // Appending packageName makes the shared link point at this app's own store listing.
        shareMessage =
            shareMessage + "http://play.google.com/store/apps/details?id=" + packageName + "\n"
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(intent, "Share link!"))
    }

    private fun feedback() {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        var emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>("feedback@studio.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Tamil Old Movies - Feedback")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
        // The mailto selector limits the chooser to apps that handle mailto links, while the
        // ACTION_SEND intent still carries the recipient, subject and body extras.
        emailIntent.selector = intent

        startActivity(Intent.createChooser(emailIntent, "Send feedback to Example Studio"))
    }

    private fun rateApp() {
        val uri = Uri.parse("market://details?id=" + packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        // Tries the store app's market scheme first. If no activity handles it,
        // ActivityNotFoundException triggers the web store page instead.
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

        // The toast appears as soon as a store page is launched, whether or not a rating is
        // actually given.
        Toast.makeText(this, "Thanks for your ratings!", Toast.LENGTH_SHORT).show()
    }

    private fun showAbout() {
        var dialog = Dialog(this)
        // A window feature must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.dialog_about, null, false)
        // With outside touches ignored, the close icon or the back key are what dismiss the
        // dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)

        // The dialog window is accessed only after setContentView. The transparent background lets
        // the layout's own shape show instead of the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Stretches the dialog to the full screen width while its height follows the content.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
        val tvVersion = dialog.findViewById<TextView>(R.id.tv_version)
        val layoutFollowUs = dialog.findViewById<LinearLayout>(R.id.layout_follow_us)
        val tvPrivacy = dialog.findViewById<TextView>(R.id.tv_privacy)

        var version: String
        try {
            // Looking up this app's own package info should succeed. On NameNotFoundException the
            // label shows "--" instead of a version.
            version = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            version = "--"
        }

        tvVersion.text = "Version $version"

        tvPrivacy.isClickable = true
        // LinkMovementMethod makes the anchor produced by Html.fromHtml respond to taps. Without
        // it the link would display but do nothing.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        val text = "<a href='https://sites.google.com/view/example-privacy-policy'> Privacy Policy </a>"
        tvPrivacy.text = Html.fromHtml(text)

        // Same installed-app check and web fallback as the Twitter link on the home screen.
        layoutFollowUs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent: Intent
                try {
                    packageManager
                        .getPackageInfo("com.twitter.android", 0)
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twitter://user?screen_name=examplestudio")
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } catch (e: Exception) {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/examplestudio")
                    )
                }
                startActivity(intent)
            }
        })


        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener captures the local dialog, so the close icon dismisses exactly this
                // instance.
                dialog.dismiss()
            }
        })


        dialog.show()

    }

    override fun onPause() {
        // Pauses both ads before the activity pauses. Only mAdView is tested, because setUpAd
        // assigns both fields together.
        if (mAdView != null) {
            mAdView!!.pause()
            mAdView2!!.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        // Resumes the ads after the superclass has resumed the activity, mirroring the order used
        // in onPause.
        super.onResume()
        if (mAdView != null) {
            mAdView!!.resume()
            mAdView2!!.resume()
        }
    }

    override fun onDestroy() {
        // Destroys both ad views before the activity is torn down, releasing the resources held by
        // their ad loading.
        if (mAdView != null) {
            mAdView!!.destroy()
            mAdView2!!.destroy()
        }
        super.onDestroy()
    }

}
