/*
 * Shows one image by URL in a zoomable view. newInstance stores the URL in the arguments, and
 * onCreate reads it back. onCreateView inflates the layout and wraps the image view in a
 * PhotoViewAttacher with a tap listener bound to this fragment. onActivityCreated, which the
 * lifecycle calls after onCreateView, applies default display options to the shared ImageLoader
 * and starts loading the image with an ImageLoadCallback for this fragment.
 */
package com.lornevio.driver_app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lornevio.driver_app.R;
import com.lornevio.driver_app.util.image.loader.ImageDisplayOptions;
import com.lornevio.driver_app.util.image.loader.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    private String imageUrl;
    private ImageView imageView;
    ProgressBar progressBar;
    PhotoViewAttacher photoViewAttacher;

    /**
     * The URL goes into the arguments bundle rather than a field, so it survives the framework
     * recreating the fragment through its no-argument constructor.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // imageView is already set here, because onCreateView runs before onActivityCreated.
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageDisplayOptions options = ImageDisplayOptions.createDefault(getActivity());
        // The options are set on the shared loader before displayImage is called.
        imageLoader.setDisplayOptions(options);
        imageLoader.displayImage(imageUrl, imageView, new ImageLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imageUrl stays null when the fragment was created without arguments, for example by
        // calling the constructor directly.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher wraps the same ImageView that the loader later fills.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new ImageDetailTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }
}
