/*
 * GPU filter that blends two grayscale masks. The red channel of the first input is added to the
 * second input's red channel scaled by mixturePercent. The sum is clamped to 0..1 and written as
 * an opaque gray pixel.
 */
package xmas

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter

// mixturePercent weights prev alpha
class AlphaMixFilter : GPUImageMixBlendFilter(
    """
varying highp vec2 textureCoordinate;
varying highp vec2 textureCoordinate2;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

uniform lowp float mixturePercent;

void main()
{
    lowp float nextAlpha = texture2D(inputImageTexture, textureCoordinate2).r;
    lowp float prevAlpha = texture2D(inputImageTexture2, textureCoordinate).r;
    
    lowp float alpha = clamp(prevAlpha * mixturePercent + nextAlpha, 0., 1.);
    lowp vec3 color = mix(vec3(0., 0., 0.), vec3(1., 1., 1.), alpha);
    
    gl_FragColor = vec4(color, 1.);
}
         """
) {
    companion object
}
