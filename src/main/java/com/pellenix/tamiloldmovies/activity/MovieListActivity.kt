/*
 * Shows a three-column grid of movies for one category and opens the detail screen for a tapped
 * cell. The launching intent must carry "title" and "type" strings. The "type" value goes to
 * MovieListAdapter and is forwarded unchanged to ViewMovieActivity, so the grid and the detail
 * screen read the same category.
 */
package com.pellenix.tamiloldmovies.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.adapter.MovieListAdapter
import com.pellenix.tamiloldmovies.utils.OnItemClickListener
import com.pellenix.tamiloldmovies.utils.addOnItemClickListener

class MovieListActivity : AppCompatActivity() {
    private lateinit var rvMovieList: RecyclerView
    private var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_list)
        rvMovieList = findViewById(R.id.rv_movie_list)
        // Both extras are force-unwrapped, so starting this screen without either one throws
        // before any view is bound.
        title = intent.getStringExtra("title")!!
        type = intent.getStringExtra("type")!!
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val layoutManager = GridLayoutManager(this, 3)
        rvMovieList.layoutManager = layoutManager
        rvMovieList.adapter = MovieListAdapter(this, type)

        rvMovieList.addOnItemClickListener(object : OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val intent = Intent(this@MovieListActivity, ViewMovieActivity::class.java)
                // The adapter position is sent as the movie id. It selects the right movie only
                // while cell order matches the index order of that type's arrays in MovieData.
                intent.putExtra("id", position)
                intent.putExtra("type", type)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
