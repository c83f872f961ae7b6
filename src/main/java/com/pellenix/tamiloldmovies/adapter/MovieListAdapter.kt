/*
 * Feeds a RecyclerView of poster-only movie items from MovieData, choosing the TYPE_MGR,
 * TYPE_SIVAJI or TYPE_POPULAR poster array by the type string passed in. The item count is taken
 * from the matching title array, while binding reads the poster array at the same position, so the
 * two arrays of a group must stay the same length. Glide loads the drawable resource,
 * center-cropped, into each row inflated from list_movies.
 */
package com.pellenix.tamiloldmovies.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pellenix.tamiloldmovies.R
import com.pellenix.tamiloldmovies.data.MovieData

class MovieListAdapter(val context: Context, val type: String) : RecyclerView.Adapter<MovieListAdapter.ItemViewHolder>() {

    var data = MovieData()
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The fallback to poster_1 is never reached in practice, since an unknown type gives a
        // count of 0 and no row is bound.
        val poster = when(type) {
            MovieData.TYPE_MGR -> data.poster[position]
            MovieData.TYPE_SIVAJI -> data.posterSivaji[position]
            MovieData.TYPE_POPULAR -> data.posterPopular[position]
            else -> R.drawable.poster_1
        }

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
        val view = LayoutInflater.from(context).inflate(R.layout.list_movies, parent, false)
        return ItemViewHolder(view)
    }

    private fun getRequestOptions(): RequestOptions = RequestOptions().centerCrop()

    class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val ivPoster: ImageView = view.findViewById(R.id.iv_poster)
    }
}
