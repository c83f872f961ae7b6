/*
 * Feeds a RecyclerView grid of movie cards, each showing a title and a poster, from one of the
 * three title/poster array pairs in MovieData, chosen by the type string. getItemCount and
 * onBindViewHolder both switch on the same type, so the count comes from the group's title array
 * and each position indexes that group's title and poster arrays together. Glide loads the poster
 * drawable resource, center-cropped, into the card's image view.
 */
package com.pellenix.tamiloldmovies.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.data.MovieData

class MovieHitsAdapter(val context: Context, val type: String) : RecyclerView.Adapter<MovieHitsAdapter.ItemViewHolder>() {

    var data = MovieData()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // These defaults are kept only for an unrecognised type, and getItemCount returns 0 in
        // that case, so binding never uses them.
        var title = ""
        var poster = R.drawable.poster_1
        when (type) {
            MovieData.TYPE_MGR -> {
                title = data.title[position]
                poster = data.poster[position]
            }
            MovieData.TYPE_SIVAJI -> {
                title = data.titleSivaji[position]
                poster = data.posterSivaji[position]
            }
            MovieData.TYPE_POPULAR -> {
                title = data.titlePopular[position]
                poster = data.posterPopular[position]
            }
        }

        holder.tvTitle.text = title

        Glide.with(context)
            .load(poster)
            .centerCrop()
            .into(holder.ivPoster)
    }

    override fun getItemCount(): Int {
        return when (type) {
            MovieData.TYPE_MGR -> data.title.size
            MovieData.TYPE_SIVAJI -> data.titleSivaji.size
            MovieData.TYPE_POPULAR -> data.titlePopular.size
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_movie_grid, parent, false)
        return ItemViewHolder(view)
    }

    private fun getRequestOptions(): RequestOptions  = RequestOptions().centerCrop()

    /**
     * Looks up both views once per inflated card, so rebinding a recycled card reuses them instead
     * of searching the layout again.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val ivPoster: ImageView = view.findViewById(R.id.iv_poster)
    }
}
