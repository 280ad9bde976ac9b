package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.minovio.health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Every view binding of the app inflates its layout (or binds the layout named after it) and finds each view.
 * Text is measured as on a device (native graphics): the menstrual calendar sizes its icons by its digits.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private Context context;
    private LayoutInflater inflater;

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // an activity in the app theme, as the screens that inflate these layouts are (some widgets need one)
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        screen.get().setTheme(R.style.AppTheme);
        context = screen.create().get();
        inflater = LayoutInflater.from(context);
        // the sandbox's copy of R has no code source; the class path's copy names target/classes
        Path classes = new File(ClassLoader.getSystemClassLoader().loadClass(R.class.getName()).getProtectionDomain()
                .getCodeSource().getLocation().toURI()).toPath();
        List<Class<?>> bindings = new ArrayList<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String rel = classes.relativize(p).toString();
                if (!rel.endsWith(".class") || rel.contains("$")
                        || !new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1).contains("androidx/viewbinding/ViewBinding")) {
                    continue;
                }
                Class<?> c = Class.forName(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'), false,
                        getClass().getClassLoader());
                if (ViewBinding.class.isAssignableFrom(c) && !c.isInterface()) {
                    bindings.add(c);
                }
            }
        }
        assertTrue("no view bindings found under " + classes, bindings.size() > 400);
        Map<String, Throwable> failed = new LinkedHashMap<>();
        for (Class<?> c : bindings) {
            try {
                ViewBinding binding = make(c);
                assertTrue(c.getName() + ": no root", binding == null || binding.getRoot() != null);
            } catch (Throwable t) {
                failed.put(c.getName(), t instanceof InvocationTargetException ? t.getCause() : t);
            }
        }
        if (!failed.isEmpty()) {
            StringBuilder all = new StringBuilder();
            failed.forEach((name, t) -> all.append("\n  ").append(name).append(": ").append(t));
            Map.Entry<String, Throwable> first = failed.entrySet().iterator().next();
            throw new AssertionError(failed.size() + " of " + bindings.size() + " bindings fail, first "
                    + first.getKey() + ":" + all, first.getValue());
        }
    }

    private ViewBinding make(Class<?> c) throws Exception {
        for (Method m : c.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals("inflate") && p.length == 3 && p[0] == LayoutInflater.class) {
                return (ViewBinding) m.invoke(null, inflater, null, false);
            }
        }
        for (Method m : c.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals("inflate") && p.length == 1 && p[0] == LayoutInflater.class) {
                return (ViewBinding) m.invoke(null, inflater);
            }
        }
        Method bind;
        try {
            bind = c.getMethod("bind", View.class);
        } catch (NoSuchMethodException e) {
            // neither inflate nor bind: a binding that names no layout may hold no views either
            assertEquals(c.getName() + " holds views but can't be made", 0, c.getFields().length);
            return null;
        }
        // bind() only: the layout is named after the binding (TitleBarBinding2 -> title_bar_binding2)
        String name = c.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        int layout = R.layout.class.getField(name).getInt(null);
        XmlPullParser parser = context.getResources().getLayout(layout);
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        View root;
        if (parser.getName().equals("merge")) {
            ViewGroup parent = (ViewGroup) c.getMethod("getRoot").getReturnType().getConstructor(Context.class)
                    .newInstance(context);
            root = inflater.inflate(layout, parent, true);
        } else {
            root = inflater.inflate(layout, null, false);
        }
        return (ViewBinding) bind.invoke(null, root);
    }
}
