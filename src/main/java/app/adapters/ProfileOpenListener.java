/*
 * Runs once the interstitial reports it has closed: it serialises the tapped list entry to JSON
 * with Gson and starts the profile screen with that text as the "girls" extra. It reaches the
 * activity, the item list and the position through the GirlClickListener that created it.
 */
package app.adapters;

import android.content.Intent;

import app.config.AdManager;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import com.obnotro.livevideo.videocall.activities.ProfileActivity;

import java.io.IOException;
import java.io.StringWriter;

public class ProfileOpenListener implements AdManager.AdClosedListener {
   public final GirlClickListener parent;

   public ProfileOpenListener(GirlClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onAdClosed() {
      Intent intent = new Intent(parent.adapter.activity, ProfileActivity.class);
      Gson gson = new Gson();
      // The position was fixed at bind time, so it indexes the list as it stands when the ad
      // closes.
      Object item = parent.adapter.items.get(parent.position);
      String json;
      // A null entry takes its own path and writes JsonNull instead of an object.
      if (item == null) {
         JsonNull jsonNull = JsonNull.INSTANCE;
         StringWriter nullWriter = new StringWriter();

         try {
            gson.toJson(jsonNull, gson.newJsonWriter(nullWriter));
         } catch (IOException e) {
            // onAdClosed declares no exceptions, so writer failures surface as JsonIOException.
            throw new JsonIOException(e);
         }

         json = nullWriter.toString();
      } else {
         // Serialising with the runtime class keeps fields declared on a subclass of the entry's
         // type.
         Class type = item.getClass();
         StringWriter writer = new StringWriter();

         try {
            gson.toJson(item, type, gson.newJsonWriter(writer));
         } catch (IOException e) {
            throw new JsonIOException(e);
         }

         json = writer.toString();
      }

      intent.putExtra("girls", json);
      parent.adapter.activity.startActivity(intent);
   }
}
