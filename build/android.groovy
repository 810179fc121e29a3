// Android step of the Maven build (gmavenplus, generate-sources):
// 1. unpacks every AAR dependency, puts its classes.jar on the class path in place of the .aar;
// 2. makes the AAR resources readable for aapt v1;
// 3. runs aapt over src/main/res and the AAR resources: R.java for the app, target/resources.ap_ for Robolectric;
// 4. writes R classes for each AAR package and for the project's other R packages (build/r-packages.txt);
// 5. writes Robolectric's test_config.properties.
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
def props = project.properties
def appPackage = props['android.package']
def classesOnly = props['android.classesOnly'] ?: '^$'
def localRepo = session.localRepository.basedir
def aarDir = new File(target, 'aar')
aarDir.mkdirs()

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'

// ---- 1. unpack AARs -------------------------------------------------------------------------------------------
def libs = []   // [dir, package, withRes] in dependency order
project.artifacts.findAll { it.type == 'aar' }.each { art ->
    def dir = new File(aarDir, "${art.groupId}_${art.artifactId}")
    def stamp = new File(dir, '.stamp')
    def fixedStamp = new File(dir, '.fixed')
    if (!stamp.exists() || stamp.text != art.version) {
        dir.deleteDir()
        dir.mkdirs()
        def zip = new java.util.zip.ZipFile(art.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        stamp.text = art.version
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        // an AAR without code: an empty jar keeps the class path valid
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    art.file = classes
    art.artifactHandler = jarHandler
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? new XmlSlurper().parse(manifest).@package.text() : ''
    def onlyClasses = "${art.groupId}:${art.artifactId}" ==~ classesOnly
    def res = new File(dir, 'res')
    if (!onlyClasses && res.exists() && !fixedStamp.exists()) {
        fixResources(res)
        fixedStamp.text = 'ok'
    }
    libs << [dir: dir, pkg: pkg, res: !onlyClasses && res.exists() && res.list().length > 0, art: art]
}

// ---- 2. resource fixes for aapt v1 -----------------------------------------------------------------------------
def fixResources(File res) {
    // one entry per name in a folder: an AAR may carry both x.xml and x.png
    res.eachDir { dir ->
        def seen = [:]
        dir.listFiles().sort { it.name }.each { f ->
            def name = f.name.replaceFirst(/(\.9)?\.[^.]+$/, '')
            if (seen.containsKey(name)) f.delete() else seen[name] = f
        }
    }
    def macros = [:]
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        t.eachMatch(/(?s)<macro name="([^"]+)">(.*?)<\/macro>/) { m -> macros[m[1]] = m[2].trim() }
    }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def o = t
        t = t.replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')
        macros.each { k, v -> t = t.replace("@macro/${k}", v) }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
        t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
        t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        t = t.replaceAll(/(?s)<staging-public-group[^>]*>.*?<\/staging-public-group(-final)?>/, '')
        t = t.replaceAll(/(?s)<staging-public-group-final[^>]*>.*?<\/staging-public-group-final>/, '')
        t = t.replaceAll(/(?s)<overlayable[^>]*>.*?<\/overlayable>/, '')
        if (f.parentFile.name.startsWith('values')) {
            // one attr listed twice in one declare-styleable
            t = t.replaceAll(/(?s)(<declare-styleable[^>]*>)(.*?)(<\/declare-styleable>)/) { all, open, body, close ->
                def seen = [] as Set
                def kept = body.replaceAll(/(?s)\s*<attr name="([^"]+)"(\s*\/>|[^\/]*?>.*?<\/attr>)/) { a, name, rest ->
                    seen.add(name) ? a : ''
                }
                open + kept + close
            }
        } else {
            // forward references to ids that a later view declares
            t = t.replaceAll(/"@id\/([^"]+)"/, '"@+id/$1"')
        }
        if (t != o) f.write(t, 'UTF-8')
    }
}

// ---- 3. aapt ---------------------------------------------------------------------------------------------------
def framework = System.getProperty('aapt.framework') ?: props['aapt.framework']
if (!framework) {
    def (g, a, v) = props['aapt.framework.artifact'].split(':')
    def jar = new File(localRepo, "${g.replace('.', '/')}/${a}/${v}/${a}-${v}.jar")
    if (!jar.exists()) {
        def mvn = System.getProperty('os.name').toLowerCase().contains('win') ? 'mvn.cmd' : 'mvn'
        def p = [mvn, '-B', '-q', 'dependency:get', "-Dartifact=${g}:${a}:${v}", "-Dmaven.repo.local=${localRepo}"].execute()
        p.consumeProcessOutput(System.out, System.err)
        p.waitFor()
    }
    framework = jar.path
}
def rOut = new File(target, 'generated-sources/r')
rOut.deleteDir()
rOut.mkdirs()
def symbols = new File(target, 'aapt')
symbols.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-I', framework,
           '-J', rOut.path, '--output-text-symbols', symbols.path, '-F', apk.path]
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-S', new File(base, 'src/main/res').path]
libs.findAll { it.res }.each { cmd += ['-S', new File(it.dir, 'res').path] }
def proc = cmd.execute()
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
    System.err.println(err)
    throw new RuntimeException("aapt failed (${proc.exitValue()})")
}
project.addCompileSourceRoot(rOut.path)
def stubs = new File(base, 'stubs/java')
if (stubs.exists()) project.addCompileSourceRoot(stubs.path)
def stubServer = new File(base, 'stubs/server/java')
if (stubServer.exists()) project.addTestCompileSourceRoot(stubServer.path)

// ---- 4. R classes for libraries and the project's other packages -----------------------------------------------
def appSymbols = [:]   // "type name" -> line
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) appSymbols["${m[0][2]} ${m[0][3]}"] = m[0]
}
def writeR = { String pkg, Collection<String> keys ->
    def byType = new TreeMap<String, List<String>>()
    keys.each { k ->
        def (type, name) = k.split(' ')
        def sym = appSymbols[k]
        def decl
        if (sym) {
            decl = sym[1] == 'int[]' ? "public static final int[] ${name} = ${sym[4]};" : "public static final int ${name} = ${sym[4]};"
        } else {
            decl = k.contains('[]') ? null : null
        }
        byType.computeIfAbsent(type) { [] } << (decl ?: (k.startsWith('styleable ') && !name.contains('_') ? "public static final int[] ${name} = {};" : "public static final int ${name} = 0;"))
    }
    def dir = new File(rOut, pkg.replace('.', '/'))
    dir.mkdirs()
    def sb = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    byType.each { type, decls ->
        sb << "  public static final class ${type} {\n"
        decls.unique().each { sb << "    ${it}\n" }
        sb << "  }\n"
    }
    sb << "}\n"
    new File(dir, 'R.java').text = sb.toString()
}
def done = [appPackage] as Set
libs.each { lib ->
    def rtxt = new File(lib.dir, 'R.txt')
    if (!lib.pkg || done.contains(lib.pkg)) return
    done << lib.pkg
    def keys = []
    if (rtxt.exists()) {
        rtxt.eachLine { line ->
            def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
            if (m) keys << "${m[0][2]} ${m[0][3]}"
        }
    }
    writeR(lib.pkg, keys)
}
// the project's own R packages share the app's table
def appR = new File(rOut, appPackage.replace('.', '/') + '/R.java')
new File(base, 'build/r-packages.txt').eachLine { pkg ->
    pkg = pkg.trim()
    if (!pkg || pkg.startsWith('#') || done.contains(pkg)) return
    done << pkg
    def dir = new File(rOut, pkg.replace('.', '/'))
    dir.mkdirs()
    new File(dir, 'R.java').text = appR.text.replaceFirst(/package [\w.]+;/, "package ${pkg};")
}

// ---- 5. Robolectric ---------------------------------------------------------------------------------------------
def testConfig = new File(target, 'test-classes/com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
def cfg = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_resource_apk=${apk.absolutePath}\n" +
        "android_custom_package=${appPackage}\n"
if (assets.exists()) cfg += "android_merged_assets=${assets.absolutePath}\n"
testConfig.text = cfg
log.info("android.groovy: ${libs.size()} AARs, ${libs.count { it.res }} with resources, R for ${done.size()} packages")

// class path as the compilers see it, for tools/stage.py
new File(target, 'classpath.txt').text = project.artifacts.findAll { it.artifactHandler.addedToClasspath && it.scope in ['compile', 'provided', 'runtime', 'system'] }*.file*.path.join(File.pathSeparator)
