/*
 * Shows the news list layout and makes its share view open the system chooser with a plain-text
 * message.
 */
package in.dravebex.extra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import in.dravebex.R;

public class NewsList extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);
		// findViewById returns null if the layout has no view with this id, and the next line
		// would then throw.
		TextView ibShare = (TextView) findViewById(R.id.ib_share_btn);
		ibShare.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				String shareBody = "Title";
				String shareSub = "News";
				// The "Title" string goes into the subject extra and the "News" string into the
				// text extra.
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
				// The chooser asks the user to pick a target app each time, with "Share News" as
				// its title.
				startActivity(Intent.createChooser(sendIntent,"Share News"));
			}
		});

	}

}
