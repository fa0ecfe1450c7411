/*
 * Opens the link of the tapped entry with a VIEW intent, using the adapter's context that was
 * captured when its rows were created.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

public class GirlItemClickListener implements View.OnClickListener {
   public final int position;
   public final MachinesAdapter adapter;

   public GirlItemClickListener(MachinesAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent("android.intent.action.VIEW");
      // A null entry fails here with a NullPointerException before its link is read.
      Objects.requireNonNull(adapter.items.get(this.position));
      intent.setData(Uri.parse(adapter.items.get(this.position).link));
      adapter.context.startActivity(intent);
   }
}
