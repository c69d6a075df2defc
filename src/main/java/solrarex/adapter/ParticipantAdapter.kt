/*
 * Shows one email string per row and never changes its own list. A removal copies the list, drops
 * the tapped row from the copy and passes the copy to ParticipantCallBack. The owner must swap in
 * the new list and refresh, or the row stays on screen.
 */
package solrarex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.mfc_dealer.R

/**
 * The participants of an event being written, each with a remove button. A removal hands the
 * remaining list, as a new list, to the callback.
 */
class ParticipantAdapter(
    private val participants: ArrayList<String>,
    private val context: Context,
    private val callBack: ParticipantCallBack
) : RecyclerView.Adapter<ParticipantAdapter.ViewHolder>() {

    interface ParticipantCallBack {
        fun updateParticipantList(participantList: ArrayList<String>)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvParticipantEmail: TextView = view.findViewById(R.id.tvParticipantEmail)
        val ivRemoveParticipant: ImageView = view.findViewById(R.id.ivRemoveParticipant)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.participant_item, parent, false))

    override fun getItemCount(): Int = participants.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvParticipantEmail.text = participants[position]
        holder.ivRemoveParticipant.setOnClickListener {
            val remaining = ArrayList(participants)
            // Reads adapterPosition at tap time rather than the bound position, so the right row
            // is removed even after earlier rows have moved.
            remaining.removeAt(holder.adapterPosition)
            callBack.updateParticipantList(remaining)
        }
    }
}
