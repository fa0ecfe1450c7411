package app.adapters;

import android.content.Intent;

import app.config.AdManager;

import c.g.d.i;
import c.g.d.o;
import c.g.d.p;

import com.obnotro.livevideo.videocall.activities.ProfileActivity;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Opens ProfileActivity with the entry at the stored position written to a string in the "girls"
 * extra.
 */
public class ProfileOpenListener implements AdManager.AdClosedListener {
   public final GirlClickListener parent;

   public ProfileOpenListener(GirlClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onConfirmed() {
      Intent intent = new Intent(parent.adapter.activity, ProfileActivity.class);
      i gson = new i();
      Object item = parent.adapter.items.get(parent.position);
      String json;
      // A null entry takes its own path and writes p.a instead of an object.
      if (item == null) {
         p jsonNull = p.a;
         StringWriter nullWriter = new StringWriter();

         try {
            gson.e(jsonNull, gson.d(nullWriter));
         } catch (IOException e) {
            // onConfirmed declares no exceptions, so writer failures surface wrapped in o.
            throw new o(e);
         }

         json = nullWriter.toString();
      } else {
         // Uses the entry's runtime class, which may differ from PageInfo.
         Class type = item.getClass();
         StringWriter writer = new StringWriter();

         try {
            gson.f(item, type, gson.d(writer));
         } catch (IOException e) {
            throw new o(e);
         }

         json = writer.toString();
      }

      intent.putExtra("girls", json);
      parent.adapter.activity.startActivity(intent);
   }
}
